// Stand-in for the hsh wrapper library: X5Settings (also named X5WebSettings), static setters on the
// settings of an X5WebView. Here the settings are the system android.webkit.WebSettings.
package hsh.anzh.dsf.txX5llq;

import android.webkit.WebSettings;

public class X5Settings {

    public static void setJavaScriptEnabled(WebSettings settings, boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public static void setDomStorageEnabled(WebSettings settings, boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    @SuppressWarnings("deprecation")
    public static void setDatabaseEnabled(WebSettings settings, boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    /**
     * Does nothing: the HTML5 application cache was taken out of the WebView engine, and
     * WebSettings.setAppCacheEnabled is gone from the SDK since API 33.
     */
    public static void setAppCacheEnabled(WebSettings settings, boolean enabled) {
    }

    /** Does nothing, for the same reason as setAppCacheEnabled (WebSettings.setAppCachePath is gone). */
    public static void setAppCachePath(WebSettings settings, String path) {
    }

    public static void setUseWideViewPort(WebSettings settings, boolean use) {
        settings.setUseWideViewPort(use);
    }

    public static void setLoadWithOverviewMode(WebSettings settings, boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public static void setSupportZoom(WebSettings settings, boolean support) {
        settings.setSupportZoom(support);
    }

    public static void setBuiltInZoomControls(WebSettings settings, boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    /** A WebSettings cache mode: -1 LOAD_DEFAULT, 1 LOAD_CACHE_ELSE_NETWORK, 2 LOAD_NO_CACHE, 3 LOAD_CACHE_ONLY. */
    public static void setCacheMode(WebSettings settings, int mode) {
        settings.setCacheMode(mode);
    }

    public static void setLoadsImagesAutomatically(WebSettings settings, boolean load) {
        settings.setLoadsImagesAutomatically(load);
    }

    public static void setLoadImages(WebSettings settings, boolean load) {
        setLoadsImagesAutomatically(settings, load);
    }

    public static void setAllowFileAccess(WebSettings settings, boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public static void setAllowContentAccess(WebSettings settings, boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public static void setDefaultTextEncodingName(WebSettings settings, String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public static void setGeolocationEnabled(WebSettings settings, boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public static void setJavaScriptCanOpenWindowsAutomatically(WebSettings settings, boolean allow) {
        settings.setJavaScriptCanOpenWindowsAutomatically(allow);
    }

    public static void setMediaPlaybackRequiresUserGesture(WebSettings settings, boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public static void setUserAgentString(WebSettings settings, String userAgent) {
        settings.setUserAgentString(userAgent);
    }
}
