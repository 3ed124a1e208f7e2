// Stand-in for the TBS (X5) WebView. Like TBS without a downloaded X5 core, it is a FrameLayout
// holding the system android.webkit.WebView, and relays that view's callbacks to the TBS-style
// WebViewClient / WebChromeClient. Only the members the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {

    private final android.webkit.WebView systemWebView;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        systemWebView = new android.webkit.WebView(context);
        settings = new WebSettings(systemWebView.getSettings());
        systemWebView.setWebViewClient(new SystemClient());
        systemWebView.setWebChromeClient(new SystemChromeClient());
        addView(systemWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The system WebView doing the work. */
    public android.webkit.WebView getSystemWebView() {
        return systemWebView;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void loadUrl(String url) {
        systemWebView.loadUrl(url);
    }

    public void reload() {
        systemWebView.reload();
    }

    public void stopLoading() {
        systemWebView.stopLoading();
    }

    public String getUrl() {
        return systemWebView.getUrl();
    }

    public String getTitle() {
        return systemWebView.getTitle();
    }

    public boolean canGoBack() {
        return systemWebView.canGoBack();
    }

    public void goBack() {
        systemWebView.goBack();
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        systemWebView.evaluateJavascript(script, resultCallback);
    }

    public void addJavascriptInterface(Object object, String name) {
        systemWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        systemWebView.removeJavascriptInterface(name);
    }

    public void clearHistory() {
        systemWebView.clearHistory();
    }

    public void clearFormData() {
        systemWebView.clearFormData();
    }

    public void clearCache(boolean includeDiskFiles) {
        systemWebView.clearCache(includeDiskFiles);
    }

    public void onPause() {
        systemWebView.onPause();
    }

    public void onResume() {
        systemWebView.onResume();
    }

    public void destroy() {
        systemWebView.destroy();
    }

    /**
     * Only these five page callbacks reach the TBS-style client. Other system callbacks, such as
     * load errors or SSL prompts, keep the system WebView's defaults, unlike TBS, whose
     * WebViewClient has hooks for them.
     */
    private class SystemClient extends android.webkit.WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return webViewClient != null
                    && webViewClient.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (webViewClient != null) webViewClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (webViewClient != null) webViewClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            if (webViewClient != null) webViewClient.onLoadResource(WebView.this, url);
        }
    }

    private class SystemChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (webChromeClient != null) webChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (webChromeClient != null) webChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view,
                                         android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         android.webkit.WebChromeClient.FileChooserParams params) {
            if (webChromeClient == null) return false;
            ValueCallback<Uri[]> callback = filePathCallback::onReceiveValue;
            WebChromeClient.FileChooserParams wrapped = new WebChromeClient.FileChooserParams() {
                @Override
                public int getMode() {
                    return params.getMode();
                }

                @Override
                public String[] getAcceptTypes() {
                    return params.getAcceptTypes();
                }

                @Override
                public boolean isCaptureEnabled() {
                    return params.isCaptureEnabled();
                }

                @Override
                public CharSequence getTitle() {
                    return params.getTitle();
                }

                @Override
                public String getFilenameHint() {
                    return params.getFilenameHint();
                }

                @Override
                public Intent createIntent() {
                    return params.createIntent();
                }
            };
            return webChromeClient.onShowFileChooser(WebView.this, callback, wrapped);
        }
    }
}
