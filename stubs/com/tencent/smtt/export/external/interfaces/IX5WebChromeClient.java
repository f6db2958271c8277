// Stand-in for the Tencent X5 web engine's IX5WebChromeClient; here it only holds the full-screen view callback type.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
