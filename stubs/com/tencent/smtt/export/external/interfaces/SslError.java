// Stand-in for the Tencent X5 web engine's SslError; wraps android.net.http.SslError.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return error.toString();
    }
}
