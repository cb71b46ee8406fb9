// Stands in for the image loader's cache policy (Picasso's MemoryPolicy).
package imageloader;

public enum CachePolicy {
    NO_CACHE, NO_STORE
}
