/*
 * Fetches HTTP responses with HttpURLConnection, either synchronously through the static
 * requestBytes or on a WorkerThread through load and loadAsync, and hands the body, cookies and
 * headers to one registered listener. Every worker task runs dispatchTask, which picks request
 * parameters by task number and may serve from or fill an ACache keyed by URL. It then posts the
 * result to the UI thread. The listener and its tag are state shared across threads, guarded by
 * the instance monitor; while no listener is set, results are dropped.
 */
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
    /**
     * Guarded by this instance's monitor, as is listenerTag; written only in setListener and read
     * only in notifyListener.
     */
    private ResponseListener listener;
    private int listenerTag;

    /**
     * tag is the value given to setListener, while requestTag is the loadTag of the request that
     * produced this response.
     */
    public interface ResponseListener {
        int dispatch(HttpLoader httpLoader, int tag, byte[] data, String cookies, String headers, int requestTag);
    }

    /**
     * Performs the whole request synchronously and returns the body bytes. Every failure path
     * shown returns an empty array, never null. When response is given, it receives the response
     * cookies and headers. proxy and port are accepted but the connection is always opened with
     * Proxy.NO_PROXY.
     */
    public static byte[] requestBytes(String url, int method, String postData, String cookies, String headers, boolean followRedirects, String proxy, int port, int timeoutMillis, RequestResult response) {
        // A URL that cannot be built ends the request at once with an empty body, before any
        // connection exists.
        URL requestUrl = UrlHelper.createUrl(url);
        if (null==requestUrl)return new byte[0];
        HttpURLConnection connection = (HttpURLConnection) UrlHelper.openConnection(requestUrl,Proxy.NO_PROXY);
        if (null==connection)return new byte[0];

        UrlConnectionHelper.setTimeout(connection, timeoutMillis);
        // Method codes map as 0 GET, 1 POST, 2 HEAD, 3 PUT, 4 OPTIONS, 5 DELETE, 6 TRACE; any
        // other value, such as 9 or -1, falls back to GET.
        if (0x0 == method) {
            HttpConnectionHelper.setRequestMethod(connection, "GET");
        } else if (0x1 == method) {
            HttpConnectionHelper.setRequestMethod(connection, "POST");
            // Only POST and PUT turn on output and input here.
            UrlConnectionHelper.setDoOutput(connection, true);
            UrlConnectionHelper.setDoInput(connection, true);
        } else if (0x2  == method) {
            HttpConnectionHelper.setRequestMethod(connection, "HEAD");
        } else if (0x3 == method) {
            HttpConnectionHelper.setRequestMethod(connection, "PUT");

            UrlConnectionHelper.setDoOutput(connection, true);
            UrlConnectionHelper.setDoInput(connection, true);
        } else if (0x4 == method) {
            HttpConnectionHelper.setRequestMethod(connection, "OPTIONS");
        } else if (0x5 == method) {
            HttpConnectionHelper.setRequestMethod(connection, "DELETE");
        } else if (0x6 == method) {
            HttpConnectionHelper.setRequestMethod(connection, "TRACE");
        } else {
            HttpConnectionHelper.setRequestMethod(connection, "GET");
        }
        // Cookies go out as a single Cookie header; null or empty cookies add nothing.
        if (TextHelper.isEmpty(cookies) == false) {
            UrlConnectionHelper.setRequestProperty(connection, "Cookie", cookies);
        }
        // extra headers: one "name:value" per line
        if (headers != null && (TextHelper.isEmpty(headers) == false)) {
            // A split limit of 0 drops trailing empty strings, so a final newline adds no extra
            // line.
            String[] headerLines =  headers.split("\n", 0);
            for (int i = 0; i < headerLines.length; ++i) {
                // Only the first colon splits name from value, so "X-Time:12:30" gives name
                // "X-Time" and value "12:30"; lines with no colon are skipped.
                int colon = headerLines[i].indexOf(":", 0);
                if (-1 != colon) {
                    UrlConnectionHelper.setRequestProperty(connection, TextHelper.substring(headerLines[i], 0, colon), TextHelper.substring(headerLines[i], colon + 1, -1));
                }
            }
        }
        HttpConnectionHelper.setRedirects(connection, followRedirects);
        // The connection is opened before the body is written; the body is sent only for method 1
        // with non-empty postData.
        UrlConnectionHelper.connect(connection);
        if (method == 0x1 && postData != null) {
            if ((TextHelper.isEmpty(postData) == false)) {
                PrintWriter writer = PrintWriterHelper.create(UrlConnectionHelper.getOutputStream(connection), false);
                if (null == writer) return new byte[0];
                writer.print(postData);
                WriterHelper.close(writer);
            }
        }
        // Only 200 and 302 are read as success; every other status code takes the else branch and
        // yields an empty array.
        if (HttpConnectionHelper.getResponseCode(connection) == HttpURLConnection.HTTP_OK || HttpConnectionHelper.getResponseCode(connection) == HttpURLConnection.HTTP_MOVED_TEMP) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            InputStream input = UrlConnectionHelper.getInputStream(connection);

            if (null!=response) {
                // URLConnection.getHeaderField returns only the last value when a header is
                // repeated, so just one Set-Cookie value is kept.
                response.cookies = connection.getHeaderField("Set-Cookie");
                // Headers are appended as "key:value" lines joined by "\n". Anything already in
                // response.headers is kept in front.
                Iterator<String> iter = UrlConnectionHelper.getHeaderFields(connection).keySet().iterator();
                while (iter.hasNext()) {
                    String key = IteratorHelper.next(iter);
                    String value = connection.getHeaderField(key);
                    if (TextHelper.isEmpty(response.headers)) {
                        response.headers = key + ":" + value;
                    } else {
                        response.headers = response.headers + "\n" + key + ":" + value;
                    }
                }
            }

            // 0x100 << 0x3 is 256 * 8, a 2048-byte read buffer.
            byte[] buffer = new byte[0x100 << 0x3];
            int count = 0;
            // Reads repeat until InputStreamHelper.read reports -1 for end of stream.
            while (count != -1) {
                count = InputStreamHelper.read(input, buffer, null);
                OutputStreamHelper.write(output, buffer, 0, count, null);
            }

            // The whole body is built up in memory before any stream is closed.
            byte[] result = output.toByteArray();
            InputStreamHelper.close(input);
            OutputStreamHelper.close(output);
            return result;
        } else {
            // The status code is used as the format string, so a 404 response shows just "404".
            CommonUtils.showMessage(String.format(String.valueOf(HttpConnectionHelper.getResponseCode(connection)), ""));
            connection.disconnect();
            return new byte[0];
        }
    }
    /**
     * The 0 given to setOnRunListener lines up with the task 0 branch in dispatchTask, which runs
     * a plain GET of the URL.
     */
    public void load(String loadUrl,final  int loadTag){
        WorkerThread thread =new WorkerThread();
        thread.setOnRunListener(new WorkerThread.OnRunListener() {
            @Override
            public int dispatch(WorkerThread thread, int task, Object data, Object data2) {
                return dispatchTask(thread,task,data,data2);
            }
        },0);
        thread.start(loadUrl,loadTag);
    }
    /**
     * Every argument is packed into a Bundle under fixed keys, and dispatchTask reads the same
     * keys back in its task 1 branch.
     */
    public void loadAsync(String url,  int method,  String postData, String cookies, String headers, boolean followRedirects, String proxy, int port, int timeoutMillis, final int loadTag) {
        WorkerThread thread =new WorkerThread();
        final Bundle bundle = new Bundle();
        thread.setOnRunListener(new WorkerThread.OnRunListener() {
            @Override
            public int dispatch(WorkerThread thread, int task, final Object data, Object data2) {
                return dispatchTask(thread,task,data,data2);
            }
        },1);
        // These key strings must match those read in dispatchTask exactly, or the defaults given
        // there are used.
        bundle.putString("网址",url);
        bundle.putInt("访问方式",method);
        bundle.putString("提交信息",postData);
        bundle.putString("提交Cookies",cookies);
        bundle.putString("附加协议头",headers);
        bundle.putBoolean("禁止重定向",followRedirects);
        bundle.putString("代理地址",proxy);
        bundle.putInt("代理端口",port);
        bundle.putInt("超时",timeoutMillis);
        thread.start(bundle,loadTag);
    }
    /**
     * Runs on the worker thread. data carries the URL or Bundle, and data2 carries the loadTag
     * that is passed back to the listener.
     */
    protected int dispatchTask(WorkerThread thread, int task, Object data, Object data2)
    {
        byte[] body = null;
        // A fresh RequestResult is made for each call, because requestBytes appends headers to any
        // already present.
        RequestResult response = new RequestResult();
        if (task==0){
            // Task 0 uses fixed settings: GET, with no body, cookies or extra headers, redirects
            // followed, and a 5000 ms timeout.
            body = requestBytes(String.valueOf(data), 0x0, null, null, null, true, null, 0, 5000,response);
        }else if(task==1){
            Bundle bundle = (Bundle) data;
            // Missing Bundle keys fall back to empty strings, 0 or false, so a Bundle without "网址"
            // requests the empty URL.
            body = requestBytes(bundle.getString("网址",""),bundle.getInt("访问方式",0),bundle.getString("提交信息",""),bundle.getString("提交Cookies",""),
                    bundle.getString("附加协议头",""),bundle.getBoolean("禁止重定向",false),
                    bundle.getString("代理地址",""),bundle.getInt("代理端口",0),bundle.getInt("超时",0),response);
        }else if(task==2){
            ACache cacheFactory = new ACache();
            Bundle bundle = (Bundle) data;
            // A cache time above zero turns caching on; zero or a missing key skips the cache and
            // always requests.
            int cacheTime = bundle.getInt("缓存时间",0);
            if(cacheTime>0) {
                ACache cache = cacheFactory.get(AppContext.sGetApp());
                // The cache key is the URL string alone, so requests that differ only in method,
                // body or headers share one entry.
                if (cache.getAsString(bundle.getString("网址","")) == null) {
                    body = requestBytes(bundle.getString("网址", ""), bundle.getInt("访问方式", 0), bundle.getString("提交信息", ""), bundle.getString("提交Cookies", ""),
                            bundle.getString("附加协议头", ""), bundle.getBoolean("禁止重定向", false),
                            bundle.getString("代理地址", ""), bundle.getInt("代理端口", 0), bundle.getInt("超时", 0), response);
                    if (null != body) {
                        // Bodies are cached as strings and turned back into bytes with getBytes()
                        // when read from the cache.
                        cache.put(bundle.getString("网址", ""), TextHelper.fromBytes(body), cacheTime);
                    }
                } else {
                    body = cache.getAsString(bundle.getString("网址", "")).getBytes();
                }
            }else{
                body = requestBytes(bundle.getString("网址",""),bundle.getInt("访问方式",0),bundle.getString("提交信息",""),bundle.getString("提交Cookies",""),
                        bundle.getString("附加协议头",""),bundle.getBoolean("禁止重定向",false),
                        bundle.getString("代理地址",""),bundle.getInt("代理端口",0),bundle.getInt("超时",0),response);
            }
        }else if(task==3){
            ACache cacheFactory = new ACache();
            Bundle bundle = (Bundle) data;
            int cacheTime = bundle.getInt("缓存时间",0);
            if(cacheTime>0) {
                ACache cache = cacheFactory.get(AppContext.sGetApp());
                if (cache.getAsString(bundle.getString("网址","")) == null) {
                    // Task 3 caches like task 2 but always uses the fixed GET settings of task 0,
                    // ignoring any other Bundle entries.
                    body = requestBytes(bundle.getString("网址", ""), 0x0, null, null, null, true, null, 0, 5000,response);
                     if (null != body) {
                         cache.put(bundle.getString("网址", ""), TextHelper.fromBytes(body), cacheTime);
                    }
                } else {
                    body = cache.getAsString(bundle.getString("网址", "")).getBytes();
                }
            }else{
                body = requestBytes(bundle.getString("网址",""),0x0,null,null,
                    null,true,null,0,5000,response);
            }
        }
        // Final copies let the anonymous Runnable below capture the results.
        final byte[] responseBody = body;
        final String responseCookies=response.cookies;
        final String responseHeaders=response.headers;
        // data2 must be an Integer here, or the cast throws before the listener is called.
        final int loadTag=(int)data2;
        // On the UI thread the listener is called directly; otherwise the call is posted there.
        // Either way, its exceptions are caught so they never reach the caller.
        if(AppContext.sIsUiThread()){
            try{
                notifyListener(responseBody,responseCookies,responseHeaders,loadTag);
            }catch (Exception e){
            }
        }else{
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        notifyListener(responseBody,responseCookies,responseHeaders,loadTag);
                    }catch (Exception e){
                    }
                }
            });

        }
        // The return value is always 0, whatever the request outcome.
        return 0;
    }

    /**
     * Returns the listener's own result, or 0 when no listener is set.
     */
    public int notifyListener(byte[] data,String cookies,String headers,int requestTag){
        ResponseListener currentListener;
        int currentTag;
        // The listener and tag are copied under the lock and the listener is called after release,
        // so it never runs while holding this monitor.
        synchronized(this)
        {
            currentListener = listener;
            currentTag = listenerTag;
        }
        if (currentListener!=null){
            return currentListener.dispatch(this,currentTag,data,cookies,headers,requestTag);
        }
        return 0;
    }
    /**
     * The listener and tag are replaced together under the lock, so notifyListener never sees a
     * new listener paired with the old tag.
     */
    public void setListener(ResponseListener listener,int tag)
    {
        synchronized(this)
        {
            this.listener = listener;
            listenerTag = tag;
        }
    }
}
