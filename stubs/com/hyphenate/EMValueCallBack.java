// Stand-in for the Hyphenate chat SDK's EMValueCallBack: result value of an asynchronous chat call.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
