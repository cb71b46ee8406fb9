// Stands in for the Luban compressor's input (a path handed to the builder's list e).
package g.a.a;

public class e_2 {
    public final String path;

    public e_2(f_2.a_2 builder, String path) {
        this.path = path;
    }
}
