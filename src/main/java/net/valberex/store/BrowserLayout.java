/*
 * Builds a browser view: onCreateLayout inflates a layout holding a frame, a container and a
 * progress bar and wraps each in a controller, and loadUrl fills the container with an X5WebView.
 * The web view is created on the first loadUrl call, so onCreateLayout must have run first because
 * loadUrl reads the container's context. Its progress, URL-change and download listeners each
 * forward to one protected hook that returns 0 and that subclasses can override. The progress hook
 * drives the bar, and the URL hook runs a removal script whenever the page lands on one of three
 * listed hosts.
 */
package net.valberex.store;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import hsh.Java.jb.FileUtil;
import hsh.Java.jb.UrlUtil;
import hsh.anzh.dsf.txX5llq.X5Settings;
import hsh.anzh.dsf.txX5llq.X5WebView;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.FrameController;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.LogUtil;
import hsh.anzh.jb.ProgressController;

import java.net.URL;

public class BrowserLayout extends AndroidLayout {
    protected ProgressController progressBar;
    protected FrameController webFrame;
    protected LinearController webContainer;
    /**
     * Set once the web view has been built and configured; loadUrl checks it so the view is
     * created and added to the container only on the first call.
     */
    public boolean webInited = false;
    public X5WebView webView;
    /**
     * A javascript: URL that, when loaded into the current page, removes every div carrying an
     * ad_dot_url attribute, every div whose id contains sc_wenda or sc_iframe, and every footer
     * element.
     */
    protected String adBlockScript = "javascript:!function(){var e,o=document.querySelectorAll(\"div[ad_dot_url]\");for(e=0;e<o.length;e++)o[e].remove()}(),function(){var e,o=document.querySelectorAll('div[id*=\"sc_wenda\"]');for(e=0;e<o.length;e++)o[e].remove()}(),function(){var e,o=document.querySelectorAll('div[id*=\"sc_iframe\"]');for(e=0;e<o.length;e++)o[e].remove()}(),function(){var e,o=document.querySelectorAll(\"footer\");for(e=0;e<o.length;e++)o[e].remove()}();";

    @Override
    protected LinearLayout onCreateLayout() {
        LinearLayout layoutView;
        View view;
        try{
            // An inflation failure, or a root view that is not a LinearLayout, makes the method
            // return null instead of a layout.
            view = LayoutInflater.from(this.m_context).inflate(R.layout.rg_llqbjl, null);
        }catch (Exception e) {
            return null;
        }
        if(view!=null && view instanceof LinearLayout) {
            webFrame = new FrameController(this.m_context,(FrameLayout)(view.findViewById(R.id.rg_n22983)));
            webFrame.onInitControlContent(this.m_context,null);
            webContainer = new LinearController(this.m_context,(LinearLayout)(view.findViewById(R.id.rg_n22984)));
            webContainer.onInitControlContent(this.m_context,null);
            progressBar = new ProgressController(this.m_context,(ProgressBar)(view.findViewById(R.id.rg_n22985)));
            progressBar.onInitControlContent(this.m_context,null);
            // The bar runs from 0 to 100, matching the percentage the progress hook receives.
            progressBar.setMax(100);
            progressBar.setProgressDrawable(R.drawable.progress_style);
            layoutView=(LinearLayout)view;
        }
        else {
            return null;
        }
        return layoutView;
    }

    public void loadUrl(String url) {
        if(webInited==false) {
            webView= X5WebView.sNewInstance(webContainer.GetView().getContext(),null);
            webView.setProgressChangedListener(new X5WebView.ProgressChangedListener() {
                @Override
                public int dispatch(X5WebView webview, int tag, int newProgress) {
                    return onWebProgressChanged(webview,tag,newProgress);
                }
            }, 0);
            webView.setUrlChangedListener(new X5WebView.UrlChangedListener() {
                @Override
                public int dispatch(X5WebView webview, int tag, String newUrl) {
                    return onWebUrlChanged(webview,tag,newUrl);
                }
            }, 0);
            webView.setDownloadListener(new X5WebView.DownloadListener() {
                @Override
                public int dispatch(X5WebView instance, int tag, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    return onWebDownloadStart(instance,tag,url,userAgent,contentDisposition,mimetype,contentLength);
                }
            }, 0);
            // The view joins the container before its settings are applied and before the first
            // load; later calls skip all of this and only load.
            webContainer.addView(webView,null);
            webView.setJavaScriptEnabled(true);
            X5Settings.setJavaScriptEnabled(webView.getSettings(), true);
            X5Settings.setDomStorageEnabled(webView.getSettings(), true);
            X5Settings.setDatabaseEnabled(webView.getSettings(), true);
            X5Settings.setAppCacheEnabled(webView.getSettings(), true);
            X5Settings.setUseWideViewPort(webView.getSettings(), true);
            X5Settings.setSupportZoom(webView.getSettings(), false);
            X5Settings.setCacheMode(webView.getSettings(), WebSettings.LOAD_DEFAULT);
            X5Settings.setBuiltInZoomControls(webView.getSettings(),true);
            X5Settings.setLoadsImagesAutomatically(webView.getSettings(),true);
            X5Settings.setAllowFileAccess(webView.getSettings(),true);
            X5Settings.setAllowContentAccess(webView.getSettings(),true);
            X5Settings.setDefaultTextEncodingName(webView.getSettings(),"utf-8");
            X5Settings.setGeolocationEnabled(webView.getSettings(),true);
            X5Settings.setJavaScriptCanOpenWindowsAutomatically(webView.getSettings(),true);
            X5Settings.setBuiltInZoomControls(webView.getSettings(), true);
            // Application cache files go to a Cache folder under the app's files directory.
            X5Settings.setAppCachePath(webView.getSettings(), FileUtil.toPath(AppContext.getContext().getFilesDir()) + "/Cache");
            // The default user agent is kept and a suffix with the app's version name is appended
            // to it.
            X5Settings.setUserAgentString(webView.getSettings(), webView.getSettings().getUserAgentString()+" Kxia /"+ AppContext.getVersionName()+"<Android>");
            webInited = true;
            webView.loadUrl(url);
        }
        else {
            webView.loadUrl(url);
        }
    }
    protected int onWebProgressChanged(X5WebView webview, int tag, int newProgress) {
        // At 100 the bar is hidden; any lower value shows it again and moves it, so each new load
        // brings the bar back.
        if(newProgress==100) {
            this.progressBar.setVisibility(View.GONE);
        }
        else {
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.setProgress(newProgress);
        }
        return 0;
    }
    protected int onWebUrlChanged(X5WebView webview, int tag, String newUrl) {
        URL url=UrlUtil.toUrl(newUrl);
        // Hosts are compared exactly and case-sensitively, so other subdomains do not get the
        // script; loading the javascript: URL runs it in the page now shown.
        if(url.getHost().equals("so.m.sm.cn") || url.getHost().equals("yz.m.sm.cn") || url.getHost().equals("m.sm.cn")) {
            webView.loadUrl(adBlockScript);
        }
        return 0;
    }
    protected int onWebDownloadStart(X5WebView instance, int tag, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are only logged; nothing is fetched and the extra format argument is ignored.
        LogUtil.log(String.format("下载事件",""));
        return 0;
    }
}
