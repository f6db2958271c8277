/*
 * Maps a request failure to one of a few fixed Chinese messages, testing HTTP status, timeouts,
 * connection failures, TLS and parse errors in that order, then the cause chain.
 */
package io.dcloud.H58E8B8B4.common.utils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a failed request's Throwable into a message a user can read.
 */
public class NetErrorUtils {

    private NetErrorUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String handleThrowable(Throwable e) {
        if (e == null) {
            return "未知错误";
        }
        if (e instanceof HttpException) {
            // The status code is shown in the message: 404 has its own text, 500 and above read as
            // server busy (503 gives the busy text with 503), and anything else, such as 401, gets
            // the generic error.
            int code = ((HttpException) e).code();
            if (code == 404) {
                return "请求的地址不存在（404）";
            } else if (code >= 500) {
                return "服务器繁忙，请稍后重试（" + code + "）";
            }
            return "网络请求错误（" + code + "）";
        }
        // Timeouts are tested before connection failures; SocketTimeoutException is itself an
        // InterruptedIOException.
        if (e instanceof SocketTimeoutException || e instanceof TimeoutException
                || e instanceof InterruptedIOException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof SSLException) {
            return "安全连接失败";
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            return "数据解析错误";
        }
        // Unmatched wrappers are unwrapped and their cause classified the same way; the check
        // against e stops a cause pointing back at itself from recursing forever.
        if (e.getCause() != null && e.getCause() != e) {
            return handleThrowable(e.getCause());
        }
        return "未知错误";
    }
}
