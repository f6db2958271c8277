// Stand-in for the OkGo HTTP helper: requests on one okhttp3 client, callbacks on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the queued and running requests made with this tag; their callbacks hear onError. */
    public void cancelTag(Object tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (call.request().tag() == tag) call.cancel();
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (call.request().tag() == tag) call.cancel();
        }
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Runs the request; the callback hears of it on the main thread. */
    public static <T> void enqueue(final Request request, final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T result = callback.convertResponse(response);
                    final long sent = request.body() == null ? 0 : request.body().contentLength();
                    main.post(() -> {
                        if (request.body() != null) {
                            // This stub reports upload progress just once, as complete, right
                            // before onSuccess and only when the request succeeded. OkGo reports
                            // progress repeatedly while the body is being written.
                            callback.upProgress(sent, sent, 1f, 0);
                        }
                        callback.onSuccess(result, call, response);
                    });
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
