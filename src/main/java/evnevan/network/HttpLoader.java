package evnevan.network;

import android.os.Bundle;

import hsh.Java.jb.HttpConnectionHelper;
import hsh.Java.jb.UrlHelper;
import hsh.Java.jb.UrlConnectionHelper;
import hsh.Java.jb.PrintWriterHelper;
import hsh.Java.jb.OutputStreamHelper;
import hsh.Java.jb.InputStreamHelper;
import hsh.Java.jb.IteratorHelper;
import hsh.Java.jb.TextHelper;
import hsh.Java.jb.WriterHelper;
import hsh.Java.jb.WorkerThread;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.CommonUtils;
import hsh.anzh.jb.RequestResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;

import evnevan.cache.ACache;

public class HttpLoader {
    private ResponseListener listener;
    private int listenerTag;

    public interface ResponseListener {
        int dispatch(HttpLoader httpLoader, int tag, byte[] data, String cookies, String headers, int requestTag);
    }

    /**
     * Performs the whole request synchronously and returns the body bytes. Every failure path
     * shown returns an empty array, never null. When hi is given, it receives the response cookies
     * and headers. proxy and port are accepted but the connection is always opened with
     * Proxy.NO_PROXY.
     */
    public static byte[] requestBytes(String url, int dealMode, String what, String cookies, String xyh2, boolean bl, String proxy, int port, int xtime, RequestResult hi) {
        URL hURL = UrlHelper.createUrl(url);
        if (null==hURL)return new byte[0];
        HttpURLConnection hURLConnection = (HttpURLConnection) UrlHelper.openConnection(hURL,Proxy.NO_PROXY);
        if (null==hURLConnection)return new byte[0];

        UrlConnectionHelper.setTimeout(hURLConnection, xtime);
        // Mode codes: 0 GET, 1 POST, 2 HEAD, 3 PUT, 4 OPTIONS, 5 DELETE, 6 TRACE. Any other value
        // falls back to GET.
        if (0x0 == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "GET");
        } else if (0x1 == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "POST");
            UrlConnectionHelper.setDoOutput(hURLConnection, true);
            UrlConnectionHelper.setDoInput(hURLConnection, true);
        } else if (0x2  == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "HEAD");
        } else if (0x3 == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "PUT");

            UrlConnectionHelper.setDoOutput(hURLConnection, true);
            UrlConnectionHelper.setDoInput(hURLConnection, true);
        } else if (0x4 == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "OPTIONS");
        } else if (0x5 == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "DELETE");
        } else if (0x6 == dealMode) {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "TRACE");
        } else {
            HttpConnectionHelper.setRequestMethod(hURLConnection, "GET");
        }
        if (TextHelper.isEmpty(cookies) == false) {
            UrlConnectionHelper.setRequestProperty(hURLConnection, "Cookie", cookies);
        }
        // extra headers: one "name:value" per line
        if (xyh2 != null && (TextHelper.isEmpty(xyh2) == false)) {
            // Limit 0 drops trailing empty lines. Each header is split at the first colon, so a
            // value may itself contain colons. Nothing is trimmed, so "Accept: x" sends " x" as
            // the value. Lines without a colon are ignored.
            String[] clmap =  xyh2.split("\n", 0);
            for (int i = 0; i < clmap.length; ++i) {
                int iVal = clmap[i].indexOf(":", 0);
                if (-1 != iVal) {
                    UrlConnectionHelper.setRequestProperty(hURLConnection, TextHelper.substring(clmap[i], 0, iVal), TextHelper.substring(clmap[i], iVal + 1, -1));
                }
            }
        }
        HttpConnectionHelper.setRedirects(hURLConnection, bl);
        UrlConnectionHelper.connect(hURLConnection);
        // Only POST (mode 1) writes a body, after connect(). PUT enables output, but nothing is
        // written here.
        if (dealMode == 0x1 && what != null) {
            if ((TextHelper.isEmpty(what) == false)) {
                PrintWriter piw = PrintWriterHelper.create(UrlConnectionHelper.getOutputStream(hURLConnection), false);
                if (null == piw) return new byte[0];
                piw.print(what);
                WriterHelper.close(piw);
            }
        }
        // Only 200 and 302 count as success. Any other code is shown as a message and gives an
        // empty array.
        if (HttpConnectionHelper.getResponseCode(hURLConnection) == 200 || HttpConnectionHelper.getResponseCode(hURLConnection) == 302) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream input = UrlConnectionHelper.getInputStream(hURLConnection);

            if (null!=hi) {
                // getHeaderField returns a single value, so if the response has several Set-Cookie
                // headers only one is kept.
                hi.cookies = hURLConnection.getHeaderField("Set-Cookie");
                // Headers are appended as "key:value" lines joined by "\n". Anything already in
                // hi.headers is kept in front.
                Iterator<String> iter = UrlConnectionHelper.getHeaderFields(hURLConnection).keySet().iterator();
                while (iter.hasNext()) {
                    String key = IteratorHelper.next(iter);
                    String value = hURLConnection.getHeaderField(key);
                    if (TextHelper.isEmpty(hi.headers)) {
                        hi.headers = key + ":" + value;
                    } else {
                        hi.headers = hi.headers + "\n" + key + ":" + value;
                    }
                }
            }

            // 0x100 << 3 = 2048-byte read buffer.
            byte[] buffer = new byte[0x100 << 0x3];
            int liLen = 0;
            while (liLen != -1) {
                liLen = InputStreamHelper.read(input, buffer, null);
                OutputStreamHelper.write(output, buffer, 0, liLen, null);
            }

            byte[] result = output.toByteArray();
            InputStreamHelper.close(input);
            OutputStreamHelper.close(output);
            return result;
        } else {
            CommonUtils.showMessage(String.format(String.valueOf(HttpConnectionHelper.getResponseCode(hURLConnection)), ""));
            hURLConnection.disconnect();
            return new byte[0];
        }
    }
    public void load(String loadUrl,final  int loadTag){
        WorkerThread thread =new WorkerThread();
        thread.setOnRunListener(new WorkerThread.OnRunListener() {
            @Override
            public int dispatch(WorkerThread thread, int what, Object data, Object data2) {
                return dispatchTask(thread,what,data,data2);
            }
        },0);
        thread.start(loadUrl,loadTag);
    }
    /**
     * Packs the arguments into a Bundle. The keys must match exactly those read back in
     * dispatchTask, or the getters silently return their defaults.
     */
    public void loadAsync(String strUrl,  int dealMode,  String what, String cookies, String xyh2, boolean bl, String proxy, int port, int xtime, final int loadTag) {
        WorkerThread thread =new WorkerThread();
        final Bundle bundle = new Bundle();
        thread.setOnRunListener(new WorkerThread.OnRunListener() {
            @Override
            public int dispatch(WorkerThread thread, int what, final Object objData, Object data2) {
                return dispatchTask(thread,what,objData,data2);
            }
        },1);
        bundle.putString("网址",strUrl);
        bundle.putInt("访问方式",dealMode);
        bundle.putString("提交信息",what);
        bundle.putString("提交Cookies",cookies);
        bundle.putString("附加协议头",xyh2);
        bundle.putBoolean("禁止重定向",bl);
        bundle.putString("代理地址",proxy);
        bundle.putInt("代理端口",port);
        bundle.putInt("超时",xtime);
        thread.start(bundle,loadTag);
    }
    protected int dispatchTask(WorkerThread thread, int what, Object data, Object data2)
    {
        byte[] datas = null;
        RequestResult hi = new RequestResult();
        // Branches 0 and 3 always issue a plain GET with redirects on, no cookies or headers, and
        // a 5000 ms timeout.
        if (what==0){
            datas = requestBytes(String.valueOf(data), 0x0, null, null, null, true, null, 0, 5000,hi);
        }else if(what==1){
            Bundle bundle = (Bundle) data;
            datas = requestBytes(bundle.getString("网址",""),bundle.getInt("访问方式",0),bundle.getString("提交信息",""),bundle.getString("提交Cookies",""),
                    bundle.getString("附加协议头",""),bundle.getBoolean("禁止重定向",false),
                    bundle.getString("代理地址",""),bundle.getInt("代理端口",0),bundle.getInt("超时",0),hi);
        }else if(what==2){
            ACache mACache1 = new ACache();
            Bundle bundle = (Bundle) data;
            int cacheTime = bundle.getInt("缓存时间",0);
            // When cacheTime > 0, the response is cached per URL as text for cacheTime. A hit
            // returns the cached string's bytes rather than the original bytes.
            if(cacheTime>0) {
                ACache mACache = mACache1.get(AppContext.sGetApp());
                if (mACache.getAsString(bundle.getString("网址","")) == null) {
                    datas = requestBytes(bundle.getString("网址", ""), bundle.getInt("访问方式", 0), bundle.getString("提交信息", ""), bundle.getString("提交Cookies", ""),
                            bundle.getString("附加协议头", ""), bundle.getBoolean("禁止重定向", false),
                            bundle.getString("代理地址", ""), bundle.getInt("代理端口", 0), bundle.getInt("超时", 0), hi);
                    // requestBytes never returns null, so an empty result from a failed request is
                    // cached as well.
                    if (null != datas) {
                        mACache.put(bundle.getString("网址", ""), TextHelper.fromBytes(datas), cacheTime);
                    }
                } else {
                    datas = mACache.getAsString(bundle.getString("网址", "")).getBytes();
                }
            }else{
                datas = requestBytes(bundle.getString("网址",""),bundle.getInt("访问方式",0),bundle.getString("提交信息",""),bundle.getString("提交Cookies",""),
                        bundle.getString("附加协议头",""),bundle.getBoolean("禁止重定向",false),
                        bundle.getString("代理地址",""),bundle.getInt("代理端口",0),bundle.getInt("超时",0),hi);
            }
        }else if(what==3){
            ACache mACache1 = new ACache();
            Bundle bundle = (Bundle) data;
            int cacheTime = bundle.getInt("缓存时间",0);
            if(cacheTime>0) {
                ACache mACache = mACache1.get(AppContext.sGetApp());
                if (mACache.getAsString(bundle.getString("网址","")) == null) {
                    datas = requestBytes(bundle.getString("网址", ""), 0x0, null, null, null, true, null, 0, 5000,hi);
                     if (null != datas) {
                         mACache.put(bundle.getString("网址", ""), TextHelper.fromBytes(datas), cacheTime);
                    }
                } else {
                    datas = mACache.getAsString(bundle.getString("网址", "")).getBytes();
                }
            }else{
                datas = requestBytes(bundle.getString("网址",""),0x0,null,null,
                    null,true,null,0,5000,hi);
            }
        }
        final byte[] data2p = datas;
        final String p_cookies=hi.cookies;
        final String p_allCounts=hi.headers;
        // data2 carries the load tag and is unboxed here. Any non-Integer value would throw
        // ClassCastException before the listener is called.
        final int p_what=(int)data2;
        // The listener always runs on the UI thread: directly if already there, otherwise posted.
        // Exceptions thrown by the listener are swallowed.
        if(AppContext.sIsUiThread()){
            try{
                notifyListener(data2p,p_cookies,p_allCounts,p_what);
            }catch (Exception e){
            }
        }else{
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        notifyListener(data2p,p_cookies,p_allCounts,p_what);
                    }catch (Exception e){
                    }
                }
            });

        }
        return 0;
    }

    public int notifyListener(byte[] datas,String cookies,String all,int what){
        ResponseListener listener1;
        int listenerTag1;
        // Listener and tag are read together under the lock, so a concurrent setListener cannot
        // pair one listener with another's tag. The callback runs outside the lock, so setListener
        // from another thread is not blocked during dispatch.
        synchronized(this)
        {
            listener1 = listener;
            listenerTag1 = listenerTag;
        }
        // With no listener set, the result is dropped and 0 is returned.
        if (listener1!=null){
            return listener1.dispatch(this,listenerTag1,datas,cookies,all,what);
        }
        return 0;
    }
    public void setListener(ResponseListener l,int tag)
    {
        synchronized(this)
        {
            listener = l;
            listenerTag = tag;
        }
    }
}
