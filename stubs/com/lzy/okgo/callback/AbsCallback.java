// Stand-in for the OkGo HTTP helper's callback base: turns the response into T on the worker thread and
// reports on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {
    /** Worker thread: reads the successful response's body. */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Told once the request body has gone out whole. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
