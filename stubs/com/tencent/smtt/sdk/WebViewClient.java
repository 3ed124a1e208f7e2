// Stand-in for the TBS WebViewClient: the page callbacks the app overrides, with the defaults of the
// system client. com.tencent.smtt.sdk.WebView relays the system WebView's callbacks here.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }
}
