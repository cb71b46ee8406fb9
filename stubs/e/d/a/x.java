// Stands in for Picasso 2.5.2's MemoryPolicy.
package e.d.a;

public enum x {
    NO_CACHE, NO_STORE
}
