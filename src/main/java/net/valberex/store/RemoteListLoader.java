/*
 * Fetches a JSON document over HTTP, takes the array stored under its "list" key, writes that
 * array into the app cache as "tempzyzlist", and then tells the single registered LoadCallback.
 * The constructor routes every HttpLoader response to onResponse, and load starts the request.
 * notifyLoaded reads the callback and its tag under the object lock, so setLoadCallback may run on
 * another thread.
 */
package net.valberex.store;

import hsh.Java.gn.JSON.JsonArrayUtils;
import hsh.Java.gn.JSON.JsonUtils;
import hsh.Java.jb.TextConverter;
import hsh.anzh.jb.AppContext;

import org.json.JSONArray;

import evnevan.cache.ACache;
import evnevan.network.HttpLoader;

public class RemoteListLoader {

    private LoadCallback loadCallback;
    private int loadCallbackTag;
  protected HttpLoader httpClient = new HttpLoader();

    public RemoteListLoader() {
        super();
        this.httpClient.setListener(new HttpLoader.ResponseListener() {
            @Override
            public int dispatch(HttpLoader sender, int tag, byte[] data, String cookies, String headers, int requestTag) {
                return onResponse(sender, tag, data, cookies, headers, requestTag);
            }
        }, 0);
    }

    public void load() {
        this.httpClient.load("http://list.example/list1.json", 0);
        this.httpClient.setListener(new HttpLoader.ResponseListener() {
            @Override
            public int dispatch(HttpLoader sender, int tag, byte[] data, String cookies, String headers, int requestTag) {
                return onResponse(sender, tag, data, cookies, headers, requestTag);
            }
        }, 0);
    }

    /**
     * Runs for each response of httpClient. The body is turned into text and its "list" member is
     * parsed into a JSONArray. That array is written to the cache before the callback fires, so a
     * listener can read "tempzyzlist" straight away.
     */
    protected int onResponse(HttpLoader sender, int tag, byte[] data, String cookies, String headers, int requestTag) {
        ACache cache=new ACache();
        String text = TextConverter.fromBytes(data);
        JSONArray jsonarray = JsonArrayUtils.fromString(JsonUtils.getString(text, "list", ""));
        cache.get(AppContext.sGetApp()).put("tempzyzlist",jsonarray);
        this.notifyLoaded();
        return 0;
    }

    /**
     * Returns the callback's result, or 0 when none is set. The callback and tag are copied inside
     * the lock and the callback is called outside it, so it never runs while holding this object's
     * monitor.
     */
    public int notifyLoaded() {

        LoadCallback callback;
        int tag;
        synchronized (this) {
            callback = this.loadCallback;
            tag = this.loadCallbackTag;
        }
        if (callback != null) {

            return callback.dispatch(this, tag);
        }
        return 0;
    }

    public void setLoadCallback(LoadCallback listener, int tag) {
        synchronized (this) {
            this.loadCallback = listener;
            this.loadCallbackTag = tag;
        }
    }

    public interface LoadCallback {
        int dispatch(RemoteListLoader sender, int tag);
    }
}
