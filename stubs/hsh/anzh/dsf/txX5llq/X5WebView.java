// Stand-in for the hsh wrapper library: X5WebView, the wrapper around the Tencent X5 web view.
// There is no X5 core here, so the wrapped view is the system android.webkit.WebView; the page
// events reach the listeners through a WebViewClient, a WebChromeClient and a DownloadListener.
package hsh.anzh.dsf.txX5llq;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hsh.anzh.jb.AndroidView;

public class X5WebView extends AndroidView {

    public static interface ProgressChangedListener {
        int dispatch(X5WebView webView, int tag, int progress);
    }

    public static interface UrlChangedListener {
        int dispatch(X5WebView webView, int tag, String url);
    }

    public static interface DownloadListener {
        int dispatch(X5WebView webView, int tag, String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength);
    }

    public static interface OnPageFinishedListener {
        int dispatch(X5WebView webView, int tag, String url);
    }

    private ProgressChangedListener progressListener;
    private int progressTag;
    private UrlChangedListener urlListener;
    private int urlTag;
    private DownloadListener downloadListener;
    private int downloadTag;
    private OnPageFinishedListener pageFinishedListener;
    private int pageFinishedTag;

    public X5WebView(Context context, WebView view, Object tag) {
        super(context, view, tag);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // The address shown for the page changed (a navigation or a history entry).
                if (urlListener != null) {
                    urlListener.dispatch(X5WebView.this, urlTag, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageFinishedListener != null) {
                    pageFinishedListener.dispatch(X5WebView.this, pageFinishedTag, url);
                }
            }
        });
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) {
                    progressListener.dispatch(X5WebView.this, progressTag, newProgress);
                }
            }
        });
        view.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                if (downloadListener != null) {
                    downloadListener.dispatch(X5WebView.this, downloadTag, url, userAgent, contentDisposition,
                            mimetype, contentLength);
                }
            }
        });
    }

    public static X5WebView sNewInstance(Context context, Object tag) {
        X5WebView webView = new X5WebView(context, new WebView(context), tag);
        webView.onInitControlContent(context, tag);
        return webView;
    }

    public WebView GetWebView() {
        return (WebView) m_view;
    }

    public WebSettings getSettings() {
        return GetWebView().getSettings();
    }

    /** With true, turns on what ordinary pages need: JavaScript and DOM storage. */
    public void enableSettings(boolean enable) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(enable);
        settings.setDomStorageEnabled(enable);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void loadUrl(String url) {
        GetWebView().loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding) {
        GetWebView().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
    }

    public void stopLoading() {
        GetWebView().stopLoading();
    }

    @SuppressWarnings("deprecation")
    public void clearView() {
        GetWebView().clearView();
    }

    /** Pauses the page (timers, media, JavaScript) or resumes it. */
    public void setPaused(boolean paused) {
        if (paused) {
            GetWebView().onPause();
        }
        else {
            GetWebView().onResume();
        }
    }

    public void setProgressChangedListener(ProgressChangedListener listener, int tag) {
        progressListener = listener;
        progressTag = tag;
    }

    public void setUrlChangedListener(UrlChangedListener listener, int tag) {
        urlListener = listener;
        urlTag = tag;
    }

    public void setDownloadListener(DownloadListener listener, int tag) {
        downloadListener = listener;
        downloadTag = tag;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener, int tag) {
        pageFinishedListener = listener;
        pageFinishedTag = tag;
    }
}
