// Stand-in for the OkGo HTTP helper's request base: builds an okhttp3 request and runs it on OkGo's client.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String url;
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** null for a GET. */
    abstract RequestBody body();

    public void execute(AbsCallback<?> callback) {
        RequestBody body = body();
        Request.Builder request = new Request.Builder().url(url).tag(tag);
        OkGo.enqueue(body == null ? request.build() : request.post(body).build(), callback);
    }
}
