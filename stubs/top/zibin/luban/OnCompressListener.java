// Stand-in for the Luban image compressor's OnCompressListener: told on the main thread of each image's outcome.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
