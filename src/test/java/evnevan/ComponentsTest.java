package evnevan;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevan.grshy.GoodsItem;
import evnevan.grshy.GroupedOutlineView;
import evnevan.network.HttpLoader;
import evnevan.tabs.TabBarController;
import hsh.anzh.jb.TabBarView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /** HttpLoader fetches on a worker thread and hands the bytes and its request tag back on the UI thread. */
    @Test
    public void httpLoaderDeliversBytesOnUiThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", exchange -> {
            byte[] body = "站点列表".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            final List<Object> got = new ArrayList<>();
            HttpLoader loader = new HttpLoader();
            loader.setListener((sender, tag, data, cookies, headers, requestTag) -> {
                got.add(Looper.myLooper() == Looper.getMainLooper());
                got.add(data);
                got.add(requestTag);
                return 0;
            }, 0);
            loader.load("http://127.0.0.1:" + server.getAddress().getPort() + "/list", 7);
            for (int i = 0; i < 100 && got.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(true, got.get(0));
            assertArrayEquals("站点列表".getBytes(StandardCharsets.UTF_8), (byte[]) got.get(1));
            assertEquals(7, got.get(2));
        } finally {
            server.stop(0);
        }
    }

    /** Appending to a poster grid tells the RecyclerView the new item's own position. */
    @Test
    public void appendingToGridNotifiesTheNewPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupedOutlineView grid = new GroupedOutlineView(activity, new TabBarView(activity));
        grid.onInitControlContent(activity, null);
        final List<Integer> inserted = new ArrayList<>();
        grid.listView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        grid.listView.getAdapter().insertItem(new GoodsItem(), -1, true);
        grid.listView.getAdapter().insertItem(new GoodsItem(), -1, true);
        assertEquals(Arrays.asList(0, 1), inserted);
    }

    /** A tab tap reports its index to the listener and moves the selected style to it. */
    @Test
    public void tabTapReportsIndexAndMovesSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabBarController tabs = new TabBarController(activity, new TabBarView(activity));
        tabs.onInitControlContent(activity, null);
        tabs.selectedTextColor = Color.RED;
        tabs.normalTextColor = Color.GRAY;
        final List<Integer> picked = new ArrayList<>();
        tabs.setOnTabSelectListener((sender, tag, index) -> {
            picked.add(index);
            return 0;
        }, 5);
        tabs.setTabs(Arrays.asList("全部", "动作", "喜剧"));
        tabs.clickTab(2);
        assertEquals(Arrays.asList(2), picked);
        assertEquals(2, tabs.selectedIndex);
        assertEquals(Color.RED, tabs.tabs[2].GetTextView().getCurrentTextColor());
        assertEquals(Color.GRAY, tabs.tabs[0].GetTextView().getCurrentTextColor());
    }
}
