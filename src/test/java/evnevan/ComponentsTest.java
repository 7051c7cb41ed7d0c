/*
 * Checks shared UI pieces under Robolectric: HttpLoader against a local JDK HttpServer, the poster
 * grid's insert notifications, rebinding of rows in the grid and the favourites list, and the tab
 * bar's selection. Worker threads deliver their results through the main looper, which only runs
 * queued work when a test idles it. So the asynchronous tests sleep in real time and drain the
 * looper in a loop.
 */
package evnevan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.voldp.support.recyclerview.RecyclerAdapter;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.list.DataListAdapter;
import app.ui.list.HolderHelper;
import app.ui.list.ItemListViewBase;
import evnevan.grshy.FavoriteListView;
import evnevan.grshy.GoodsDetailItemView;
import evnevan.grshy.GoodsItem;
import evnevan.grshy.GroupedOutlineView;
import evnevan.grshy.ProfileLayout;
import evnevan.network.HttpLoader;
import evnevan.tabs.TabBarController;
import hsh.anzh.jb.AndroidLayout;
import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.TabItem;
import net.valberex.store.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /** HttpLoader fetches on a worker thread and hands the bytes and its request tag back on the UI thread. */
    @Test
    public void httpLoaderDeliversBytesOnUiThread() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", exchange -> {
            // The body is non-ASCII UTF-8 text, so the byte comparison also catches any decoding
            // or re-encoding on the way.
            byte[] body = "站点列表".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            final List<Object> got = new ArrayList<>();
            HttpLoader loader = new HttpLoader();
            // The listener records three values in order (whether it ran on the main looper, the
            // bytes, and the request tag), and the asserts read them by index.
            loader.setListener((sender, tag, data, cookies, headers, requestTag) -> {
                got.add(Looper.myLooper() == Looper.getMainLooper());
                got.add(data);
                got.add(requestTag);
                return 0;
            }, 0);
            // 7 is the request tag, expected back unchanged as the listener's last argument.
            loader.load("http://127.0.0.1:" + server.getAddress().getPort() + "/list", 7);
            // Polls up to 100 times at 50 ms, about five seconds, and each pass drains the main
            // looper so a callback posted from the worker can run. If nothing arrives, get(0)
            // below throws.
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
        // Only insert notifications are recorded, each as its start position.
        grid.listView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        // Two appends with -1 must report position 0 and then position 1.
        grid.listView.getAdapter().insertItem(new GoodsItem(), -1, true);
        grid.listView.getAdapter().insertItem(new GoodsItem(), -1, true);
        assertEquals(Arrays.asList(0, 1), inserted);
    }

    /**
     * A row bound again to another item, as a recycled row is, shows the new item's labels and
     * subtitle and drops the picture of the item before, which the new one has none of.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reboundRowsShowOnlyTheNewItem() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 blank bitmap encoded as PNG gives the local server a real image to serve;
        // native graphics mode does the encoding and decoding.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            GroupedOutlineView grid = new GroupedOutlineView(activity, new TabBarView(activity));
            grid.onInitControlContent(activity, null);
            // Laid out, the grid's width sizes the card's picture.
            activity.setContentView(grid.GetView());
            shadowOf(Looper.getMainLooper()).idle();
            FavoriteListView list = new FavoriteListView(activity, new TabBarView(activity));
            list.onInitControlContent(activity, null);
            GoodsItem pictured = new GoodsItem();
            // Only this item has a picture, served by the local server; the other has labels and a
            // subtitle but no image URL.
            pictured.imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
            GoodsItem labelled = new GoodsItem();
            labelled.label1 = labelled.label2 = labelled.label3 = labelled.label4 = labelled.subtitle = "高清";
            // Both adapters get the pictured item and then the labelled one.
            for (DataListAdapter adapter : Arrays.asList(grid.adapter, list.adapter)) {
                adapter.insertItem(pictured, -1, false);
                adapter.insertItem(labelled, -1, false);
            }

            // The grid card starts on position 0, the pictured item, and is rebound to the
            // labelled one. Its picture must then be empty and all five text views visible.
            ProfileLayout card = (ProfileLayout) bindInTurn(grid.adapter, grid.listView, 0, R.id.rg_n16870);
            assertNull(card.thumbnail.GetImageView().getDrawable());
            for (TabItem label : Arrays.asList(card.nameView, card.badgeView, card.infoView, card.tagView, card.actionText)) {
                assertEquals(View.VISIBLE, label.GetView().getVisibility());
            }
            // The list row is checked the same way starting from position 1, with its own picture
            // id and its subtitle view.
            GoodsDetailItemView row = (GoodsDetailItemView) bindInTurn(list.adapter, list.listView, 1, R.id.rg_n16942);
            assertNull(row.imageView.GetImageView().getDrawable());
            assertEquals(View.VISIBLE, row.subtitleText.GetView().getVisibility());
        } finally {
            server.stop(0);
        }
    }

    /** Binds one item row to the item at first and, once its picture is shown, to the item after it. */
    private static AndroidLayout bindInTurn(DataListAdapter adapter, ItemListViewBase list, int first, int pictureId) throws InterruptedException {
        // Uses the view type of the first item so the row is created as that item's kind of row.
        // It is then bound directly, without a RecyclerView layout pass.
        RecyclerAdapter.RecyclerViewViewHolder row = adapter.onCreateViewHolder(list.GetRecyclerView(), adapter.getItemViewType(first));
        adapter.onBindViewHolder(row, first);
        ImageView picture = row.itemView.findViewById(pictureId);
        // Waits up to about five seconds for the picture, draining the main looper, where the
        // loaded image is delivered.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Requiring the picture before rebinding means an empty picture afterwards proves the
        // rebind cleared it, not that it never loaded.
        assertNotNull(picture.getDrawable());
        // The same holder is bound again, as recycling does.
        adapter.onBindViewHolder(row, first + 1);
        return HolderHelper.getLayout(row);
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
        // 5 is the listener's tag; only the index argument is checked.
        tabs.setOnTabSelectListener((sender, tag, index) -> {
            picked.add(index);
            return 0;
        }, 5);
        tabs.setTabs(Arrays.asList("全部", "动作", "喜剧"));
        // Must report 2 exactly once, store it as selectedIndex, and colour only that tab red
        // while the others keep grey.
        tabs.clickTab(2);
        assertEquals(Arrays.asList(2), picked);
        assertEquals(2, tabs.selectedIndex);
        assertEquals(Color.RED, tabs.tabs[2].GetTextView().getCurrentTextColor());
        assertEquals(Color.GRAY, tabs.tabs[0].GetTextView().getCurrentTextColor());
    }

    /** A second setTabs replaces the tabs, and a tap works after a later tab of the old list was picked. */
    @Test
    public void setTabsAgainReplacesTheTabs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabBarController tabs = new TabBarController(activity, new TabBarView(activity));
        tabs.onInitControlContent(activity, null);
        tabs.selectedTextColor = Color.RED;
        tabs.setTabs(Arrays.asList("全部", "动作", "喜剧"));
        tabs.clickTab(2);
        // The new list has two tabs, so the old selected index 2 lies past its end; the tap below
        // must still select and colour tab 1.
        tabs.setTabs(Arrays.asList("线路一", "线路二"));
        // Two children shows the three old tab views were removed rather than kept beside the new
        // ones.
        assertEquals(2, tabs.linearPanel.GetLinearLayout().getChildCount());
        tabs.clickTab(1);
        assertEquals(1, tabs.selectedIndex);
        assertEquals(Color.RED, tabs.tabs[1].GetTextView().getCurrentTextColor());
    }
}
