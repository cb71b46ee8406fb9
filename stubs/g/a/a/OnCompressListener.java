// Stands in for the Luban compressor's listener (its obfuscated name isn't visible in the code):
// told on the main thread when a compression starts, succeeds or fails.
package g.a.a;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
