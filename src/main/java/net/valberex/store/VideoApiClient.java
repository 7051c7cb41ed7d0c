/*
 * Fetches XML feeds through one HttpLoader and parses them with regular expressions, either into a
 * list of VideoItem or into one VideoDetail. Every request shares one response handler. A request
 * tag of -1 marks a detail request and any other tag a list request, and the list tag is passed
 * back to the list callback so callers can tell responses apart. Results reach callers through
 * ListCallback and DetailCallback, each registered with its own tag and read under the object
 * lock.
 */
package net.valberex.store;

import hsh.Java.gn.zhzbdsh.MatcherUtils;
import hsh.Java.gn.zhzbdsh.RegexUtils;
import hsh.Java.jb.ObjectListUtils;
import hsh.Java.jb.StringListUtils;
import hsh.Java.jb.TextConverter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import evnevan.network.HttpLoader;

public class VideoApiClient {

    private ListCallback listCallback;
    private int listCallbackTag;
    private DetailCallback detailCallback;
    private int detailCallbackTag;
    protected HttpLoader httpClient = new HttpLoader();

    public VideoApiClient() {
        super();
        this.httpClient.setListener(new HttpLoader.ResponseListener() {
            @Override
            public int dispatch(HttpLoader sender, int tag, byte[] data, String cookies, String headers, int requestTag) {
                return onResponse(sender, tag, data, cookies, headers, requestTag);
            }
        }, 0);
    }

    /**
     * requestTag must not be -1, because onResponse sends that value to the detail parser.
     */
    public void fetchList(String url, int requestTag) {

        this.httpClient.load(url, requestTag);
    }

    public void fetchDetail(String url) {

        this.httpClient.load(url, -1);
    }

    /**
     * A video element matches only when its elements appear in exactly this order with nothing
     * between the tags. The negative lookahead on type drops entries whose type begins with any of
     * the listed values, so they never reach the list. The callback fires even when nothing
     * matches, then with an empty list.
     */
    protected void parseList(String html, int requestTag) {

        Pattern p = RegexUtils.compile(
                "<video><last>(.*?)<\\/last><id>(\\d+)<\\/id><tid>(\\d+)<\\/tid><name><\\!\\[CDATA\\[(\\S*\\d*[\\u4e00-\\u9fa5]*)\\]\\]><\\/name><type>((?!\u4f26\u7406\u7247|\u798f\u5229\u7247|VIP\u798f\u5229|\u4e3b\u64ad\u7f8e\u5973|\u5c55\u4f1a\u7f8e\u5973|\u5199\u771f\u7f8e\u5973|VIP|\u4f26\u7406\u7c7b).*?)<\\/type><dt>(.*?)</dt><note><\\!\\[CDATA\\[(.*?)\\]\\]><\\/note><\\/video>",
                0);
        Matcher m = p.matcher(html);
        ArrayList<Object> list = new ArrayList<>();
        while (m.find()) {

            VideoItem item = new VideoItem();
            item.name = MatcherUtils.group(m, 4);
            item.id = MatcherUtils.group(m, 2);
            item.typeName = MatcherUtils.group(m, 5);
            item.note = MatcherUtils.group(m, 7);
            item.lastUpdate = MatcherUtils.group(m, 1);
            // playUrl gets the dt group (6). The tid group (3) is not read, and category is left
            // empty.
            item.playUrl = MatcherUtils.group(m, 6);
            ObjectListUtils.add(list, item);
        }
        this.notifyList(requestTag, list);
    }

    /**
     * Only the first match is used, and when nothing matches no callback fires. CDATA markers are
     * removed from name, description, note, actor and the dl block. The lang and state groups are
     * not copied, so language stays empty.
     */
    protected void parseDetail(String xml) {

        Pattern p = RegexUtils.compile(
                "<video><last>(\\d+-\\d+-\\d+\\s).*?<\\/last><id>(\\d+)<\\/id><tid>(\\d+)<\\/tid><name>(.*?)<\\/name><type>(.*?)<\\/type><pic>(.*?)<\\/pic><lang>(.*?)<\\/lang><area>(.*?)<\\/area><year>(\\d+)<\\/year><state>(\\d+)<\\/state><note>(.*?)<\\/note><actor>(.*?)<\\/actor><director>(.*?)<\\/director><dl>(.*?)<\\/dl><des>([\\s\\S]*?)<\\/des><\\/video>",
                0);
        Matcher m = p.matcher(xml);
        if (m.find()) {

            VideoDetail movie = new VideoDetail();
            movie.id = MatcherUtils.group(m, 2);
            movie.name = MatcherUtils.group(m, 4).replace("<![CDATA[", "").replace("]]>", "");
            movie.lastUpdate = MatcherUtils.group(m, 1);
            movie.picture = MatcherUtils.group(m, 6);
            movie.area = MatcherUtils.group(m, 8);
            movie.description = MatcherUtils.group(m, 15).replace("<![CDATA[", "").replace("]]>", "");
            movie.note = MatcherUtils.group(m, 11).replace("<![CDATA[", "").replace("]]>", "");
            movie.typeName = MatcherUtils.group(m, 5);
            movie.year = MatcherUtils.group(m, 9);
            movie.actor = MatcherUtils.group(m, 12).replace("<![CDATA[", "").replace("]]>", "");
            String dl = MatcherUtils.group(m, 14).replace("<![CDATA[", "").replace("]]>", "");
            // Runs two passes over the dl block: the first collects each flag attribute and the
            // second each dd body. When every dd is closed, the two lists line up by index; for
            // example, two dd elements give flags [a, b] and episodes [x, y].
            p = RegexUtils.compile("<dd flag=\"(.*?)\">", 0);
            m = p.matcher(dl);
            while (m.find()) {
                StringListUtils.add(movie.flags, MatcherUtils.group(m, 1));
            }
            p = RegexUtils.compile("<dd flag=\".*?\">(.*?)<\\/dd>", 0);
            m = p.matcher(dl);
            while (m.find()) {
                StringListUtils.add(movie.episodes, MatcherUtils.group(m, 1));
            }

            this.notifyDetail(movie);
        }
    }

    /**
     * Uses the same copy-under-lock, call-outside-lock pattern as notifyDetail.
     */
    public int notifyList(int requestTag, ArrayList<Object> list) {

        ListCallback callback;
        int tag;
        synchronized (this) {

            callback = this.listCallback;
            tag = this.listCallbackTag;
        }
        if (callback != null) {

            return callback.dispatch(this, tag, requestTag, list);
        }
        return 0;
    }

    public int notifyDetail(VideoDetail movie) {

        DetailCallback callback;
        int tag;
        synchronized (this) {

            callback = this.detailCallback;
            tag = this.detailCallbackTag;
        }
        if (callback != null) {

            return callback.dispatch(this, tag, movie);
        }
        return 0;
    }

    /**
     * -1 sends the text to parseDetail; every other value, 0 included, goes to parseList along
     * with that tag.
     */
    protected int onResponse(HttpLoader sender, int tag, byte[] data, String cookies, String headers, int requestTag) {

        String xml = TextConverter.fromBytes(data);
        if (requestTag == -1) {

            this.parseDetail(xml);
        } else {
            
            this.parseList(xml, requestTag);
        }
        return 0;
    }

    public interface ListCallback {

        int dispatch(VideoApiClient sender, int tag, int requestTag, ArrayList<Object> list);
    }

    public void setListCallback(ListCallback listener, int tag) {
        synchronized (this) {

            this.listCallback = listener;
            this.listCallbackTag = tag;
        }
    }

    public interface DetailCallback {

        int dispatch(VideoApiClient sender, int tag, VideoDetail movie);
    }

    public void setDetailCallback(DetailCallback listener, int tag) {
        synchronized (this) {

            this.detailCallback = listener;
            this.detailCallbackTag = tag;
        }
    }
}
