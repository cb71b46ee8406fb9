// Stands in for the Luban compressor's input: a path handed to the builder's list of inputs.
package top.zibin.luban;

public class PathInput {
    public final String path;

    public PathInput(Luban.Builder builder, String path) {
        this.path = path;
    }
}
