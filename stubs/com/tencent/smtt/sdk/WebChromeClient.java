// Stand-in for the Tencent X5 web engine's WebChromeClient; WebView calls it from an android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {
    /** What the page asks to choose; the callers read nothing from it. */
    public static class FileChooserParams {
        FileChooserParams() {
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    /** Asked by old engines only; by default nothing is chosen. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
