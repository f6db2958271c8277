// Stand-in for the OkGo HTTP helper's FileCallback: saves the response body to a file named after the URL's
// last path segment in the temporary directory (the app's cache directory on Android).
package com.lzy.okgo.callback;

import java.io.File;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {
    @Override
    public File convertResponse(Response response) throws Exception {
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        File file = new File(System.getProperty("java.io.tmpdir"), name.isEmpty() ? "download_" + System.currentTimeMillis() : name);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
        }
        return file;
    }
}
