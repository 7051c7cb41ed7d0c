/*
 * Robolectric tests of VideoSearchResultActivity, the hub a title opens, and of SiteListActivity,
 * where source sites are switched on. Added sites are rows of t_cj. The hub's resource tab
 * searches each enabled stored site and shows its progress in the status text. SiteListActivity
 * lists sites from its cache or, when that is empty, from RemoteSites, and favourites go to t_fav.
 * Site lists and searches load in the background, so siteRows and awaitDone sleep and drain the
 * looper until the rows or the final count show. Tests fill t_cj through the site screen or write
 * it directly with store.
 */
package net.valberex.store;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import evnevan.cache.ACache;
import net.valberex.sites.RemoteSites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultHubTest {

    /**
     * Passed as the pic extra by open; the favourite test expects exactly this value in t_fav's
     * pic column.
     */
    private static final String PIC = "https://tv.sogou.com/pic/101.png";

    /**
     * With no source site the 资源 tab asks to add one and opens SiteListActivity (request code 1);
     * two sites switched on there, closing returns 1 and the search runs again: 开始搜索中0/2, then
     * the matches of both sites (keyword in red, type, site, date) and 共搜索到5条数据. A result
     * opens VideoActivity with the site id, video id and detail address.
     */
    @Test
    public void addingTwoSitesFromTheDialogListsTheMatchesOfBoth() throws Exception {
        RemoteSites.start();
        VideoSearchResultActivity hub = open("星");
        // With t_cj empty, opening the hub shows this dialog at once, before any search.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("首次使用请先添加资源站", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming starts SiteListActivity for a result with request code 1. The captured intent
        // is reused both to build that screen and to deliver its result.
        ShadowActivity.IntentForResult forSites = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(SiteListActivity.class.getName(), forSites.intent.getComponent().getClassName());
        assertEquals(1, forSites.requestCode);

        SiteListActivity sites = Robolectric.buildActivity(SiteListActivity.class, forSites.intent).setup().get();
        ListView rows = siteRows(sites);
        switchOf(rows, 0).performClick();
        switchOf(rows, 1).performClick();
        sites.titleBar.primaryRow.GetView().performClick();
        assertTrue(sites.isFinishing());
        assertEquals(1, shadowOf(sites).getResultCode());
        // Hands the site screen's result code and intent to the hub as its activity result, which
        // makes it search again with the sites now stored.
        shadowOf(hub).receiveResult(forSites.intent, shadowOf(sites).getResultCode(), shadowOf(sites).getResultIntent());

        SearchPanel panel = hub.resourcePage;
        // Read right after the result: none of the 2 stored sites has answered yet.
        assertEquals("开始搜索中0/2", text(panel.statusText.GetView()));
        ListView results = awaitDone(panel);
        assertEquals("共搜索到5条数据", text(panel.statusText.GetView()));
        List<String> shown = new ArrayList<>();
        // Every row's title must carry a red foreground span covering exactly the keyword 星; only
        // the first span is checked.
        for (int i = 0; i < 5; i++) {
            View row = results.getChildAt(i);
            shown.add(text(row.findViewById(R.id.rg_n16688)) + " | " + text(row.findViewById(R.id.rg_n16689)) + " | "
                    + text(row.findViewById(R.id.rg_n16691)) + " | " + text(row.findViewById(R.id.rg_n16692)));
            Spanned title = (Spanned) ((TextView) row.findViewById(R.id.rg_n16688)).getText();
            ForegroundColorSpan[] red = title.getSpans(0, title.length(), ForegroundColorSpan.class);
            assertEquals("星", title.subSequence(title.getSpanStart(red[0]), title.getSpanEnd(red[0])).toString());
            assertEquals(Color.RED, red[0].getForegroundColor());
        }
        // Sorted before comparing because both sites answer in the background and their rows can
        // arrive in either order; three rows come from zy1 and two from zy2.
        Collections.sort(shown);
        assertEquals(Arrays.asList(
                "星之少女 全12话 | 动漫 | http://zy1.example | 2019-05-05",
                "星际归途 HD | 电影 | http://zy1.example | 2019-01-15",
                "星际归途 HD | 电影 | http://zy2.example | 2019-01-15",
                "星际殖民 10集全 | 剧集 | http://zy1.example | 2019-04-20",
                "星际殖民 10集全 | 剧集 | http://zy2.example | 2019-04-20"), shown);

        int zy2Row = 0;
        // Finds the first row whose site column mentions zy2, since its place depends on the order
        // of answers.
        while (!text(results.getChildAt(zy2Row).findViewById(R.id.rg_n16691)).contains("zy2")) {
            zy2Row++;
        }
        shadowOf(results).performItemClick(zy2Row);
        Intent video = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        String id = video.getStringExtra("id");
        // Expects cid 2, the searched keyword as title rather than the result's own name, and the
        // zy2 detail address with the video id in it.
        assertEquals("2 星 http://zy2.example/vod/" + id + ".html",
                video.getStringExtra("cid") + " " + video.getStringExtra("title") + " " + video.getStringExtra("url"));
    }

    /**
     * The list is fetched when the cache is empty and lists the enabled sites; a row's switch adds
     * that site to t_cj and removes it again; 一键添加 adds every listed site; back returns 1.
     */
    @Test
    public void siteSwitchesAndAddAll() throws Exception {
        RemoteSites.start();
        SiteListActivity sites = Robolectric.buildActivity(SiteListActivity.class).setup().get();
        ListView rows = siteRows(sites);
        // Each row reads name, note, version, site address and switch text; 添加 means the site is
        // not in t_cj yet.
        assertEquals("一号资源站 全部片源 1.0 http://zy1.example 添加", rowText(rows, 0));
        assertEquals("二号资源站 电影和剧集 1.2 http://zy2.example 添加", rowText(rows, 1));

        switchOf(rows, 1).performClick();
        idle();
        // One switch click stores that site with its api address and status 1; the idle lets the
        // click's work finish before t_cj is read.
        assertEquals(Arrays.asList("二号资源站 http://zy2.example/api.php 1"), stored(sites));
        assertEquals("已添加", text(switchOf(rows, 1)));
        switchOf(rows, 1).performClick();
        idle();
        // A second click deletes the row again and the switch goes back to 添加.
        assertEquals(Collections.emptyList(), stored(sites));
        assertEquals("添加", text(switchOf(rows, 1)));

        // secondaryRow4 of the title bar is 一键添加: it stores both listed sites, shows a toast and
        // turns both switches to 已添加.
        sites.titleBar.secondaryRow4.GetView().performClick();
        idle();
        assertEquals("一键添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("一号资源站 http://zy1.example/api.php 1", "二号资源站 http://zy2.example/api.php 1"),
                stored(sites));
        assertEquals("已添加", text(switchOf(rows, 0)));
        assertEquals("已添加", text(switchOf(rows, 1)));

        sites.titleBar.primaryRow.GetView().performClick();
        // Back finishes with result code 1, the same code the first test hands to the hub.
        assertEquals(1, shadowOf(sites).getResultCode());
    }

    /** A cached list whose disabled site comes first: a row's switch adds that row's site. */
    @Test
    public void rowSwitchAddsItsOwnSiteWhenADisabledOneIsListedBefore() throws Exception {
        // A site list in the shape the cache holds, with the status-0 site first.
        JSONArray list = new JSONArray();
        list.put(site("三号资源站", "zy3", 0));
        list.put(site("一号资源站", "zy1", 1));
        list.put(site("二号资源站", "zy2", 1));
        // Stored under tempzyzlist before the screen opens. siteRows still finds only two rows, so
        // the status-0 site is not listed.
        new ACache().get(RuntimeEnvironment.getApplication()).put("tempzyzlist", list);
        SiteListActivity sites = Robolectric.buildActivity(SiteListActivity.class).setup().get();
        ListView rows = siteRows(sites);
        switchOf(rows, 0).performClick();
        // Row 0 shows 一号资源站, so its switch must store that site and not the first entry of the
        // cached array.
        assertEquals(Arrays.asList("一号资源站 http://zy1.example/api.php 1"), stored(sites));
    }

    /**
     * Sites stored before one was disabled: only the enabled two are asked, the search still ends
     * with its count; a keyword nothing matches shows the empty view, whose button searches again.
     */
    @Test
    public void disabledStoredSiteDoesNotHoldTheSearchAndNoMatchShowsEmptyView() throws Exception {
        RemoteSites.start();
        SQLiteHelper db = new SQLiteHelper();
        db.openOrCreate();
        // Writes t_cj directly, with zy3 at status 0 between the two enabled sites, each with its
        // own detail pattern.
        store(db, "一号资源站", "zy1", 1, "/?m=vod-detail-id-$$$.html");
        store(db, "三号资源站", "zy3", 0, "/detail/$$$.html");
        store(db, "二号资源站", "zy2", 1, "/vod/$$$.html");
        VideoSearchResultActivity hub = open("星");
        SearchPanel panel = hub.resourcePage;
        // Five rows and the final count mean the search finished without an answer from the
        // disabled site.
        assertEquals(5, awaitDone(panel).getChildCount());
        assertEquals("共搜索到5条数据", text(panel.statusText.GetView()));

        // A keyword no site matches ends at a count of 0, and the empty view then replaces the
        // result list.
        SearchPanel empty = open("无此片").resourcePage;
        awaitDone(empty);
        assertEquals("共搜索到0条数据", text(empty.statusText.GetView()));
        assertEquals(View.VISIBLE, empty.emptyView.GetView().getVisibility());
        assertEquals(View.GONE, empty.resultList.GetView().getVisibility());
        empty.searchButton.GetView().performClick();
        // The empty view's button starts the search over, resetting progress to 0 of the 2 enabled
        // sites.
        assertEquals("开始搜索中0/2", text(empty.statusText.GetView()));
    }

    /** 神马, 360 and 搜狗 load their search address for the keyword the first time they are shown. */
    @Test
    public void webTabsLoadTheirSearchAddress() {
        VideoSearchResultActivity hub = open("星际归途");
        // The web pages are built lazily: before its tab is shown, the first one has no webView.
        assertNull(hub.shenmaPage.webView);
        // The tab strip is child 0 of the tab layout view; the three web tabs follow the first
        // tab, hence i + 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hub.tabLayout.GetView()).getChildAt(0);
        // The query part expected in every search address, already percent-encoded.
        String query = "%E6%98%9F%E9%99%85%E5%BD%92%E9%80%94+%E5%9C%A8%E7%BA%BF%E6%92%AD%E6%94%BE";
        BrowserLayout[] pages = {hub.shenmaPage, hub.so360Page, hub.sogouPage};
        String[] addresses = {"https://m.sm.cn/s?q=" + query, "https://m.so.com/s?q=" + query,
                "https://wap.sogou.com/web/searchList.jsp?keyword=" + query};
        for (int i = 0; i < 3; i++) {
            tabs.getChildAt(i + 1).performClick();
            idle();
            // The shadow WebView records the last address passed to loadUrl, which must be that
            // page's search address.
            assertEquals(addresses[i], shadowOf(pages[i].webView.GetWebView()).getLastLoadedUrl());
        }
    }

    /**
     * 收藏 stores the title (sid 2, with its picture) and fills the icon, and the favourites list
     * opens it again with its cover shown; 收藏 once more removes it.
     */
    @Test
    public void favouriteTogglesAndTheFavouritesListOpensItWithItsCover() throws Exception {
        RemoteSites.start();
        VideoSearchResultActivity hub = open("星际归途");
        // iconOf gives the resource the bottom bar's icon was made from: the outline icon while no
        // favourite exists.
        assertEquals(R.drawable.collection, iconOf(hub));
        hub.bottomBar.secondaryRow1.GetView().performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collection_fill, iconOf(hub));
        // One count query checks sid 2, the hub's name and its picture together.
        assertEquals(1, hub.database.count("t_fav", "sid=2 AND name='星际归途' AND pic='" + PIC + "'"));

        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) favorites.favoriteList.listView.GetView();
        idle();
        // Position 1 is the first favourite, because that list's position 0 is a header; the idle
        // lets the list lay out its rows first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent again = shadowOf(favorites).getNextStartedActivity();
        VideoSearchResultActivity reopened = Robolectric.buildActivity(VideoSearchResultActivity.class, again).setup().get();
        ImageView cover = (ImageView) reopened.coverImage.GetView();
        // The cover loads in the background from the stored picture, so this polls up to 50 × 100
        // ms for a drawable.
        for (int i = 0; i < 50 && cover.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(cover.getDrawable());
        // The title is already in t_fav, so the reopened hub shows the filled icon at once.
        assertEquals(R.drawable.collection_fill, iconOf(reopened));

        reopened.bottomBar.secondaryRow1.GetView().performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collection, iconOf(reopened));
        // Zero rows left relies on t_fav holding only this favourite within this test.
        assertEquals(0, reopened.database.count("t_fav", ""));
    }

    /**
     * After a search from the bottom box, 收藏 follows the new keyword: 归途 shows the outline icon
     * and is stored beside 星际归途; back on 星际归途 the icon is filled and 收藏 removes it.
     */
    @Test
    public void favouriteFollowsTheBottomBoxKeyword() {
        VideoSearchResultActivity hub = open("星际归途");
        hub.bottomBar.secondaryRow1.GetView().performClick();
        // The new keyword changes what 收藏 acts on, so the icon shows the outline again for 归途.
        searchFromBox(hub, "归途");
        assertEquals(R.drawable.collection, iconOf(hub));
        hub.bottomBar.secondaryRow1.GetView().performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Two rows: the new keyword was stored beside the first favourite instead of removing it.
        assertEquals(2, hub.database.count("t_fav", ""));

        searchFromBox(hub, "星际归途");
        assertEquals(R.drawable.collection_fill, iconOf(hub));
        hub.bottomBar.secondaryRow1.GetView().performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The row left is the 归途 one, matched by its val column.
        assertEquals(1, hub.database.count("t_fav", "val='归途'"));
    }

    /**
     * The bottom search box asks for a keyword and searches with it; the top search icon opens
     * SearchActivity; back closes.
     */
    @Test
    public void searchBoxSearchesAgainSearchIconOpensSearchBackCloses() throws Exception {
        RemoteSites.start();
        SQLiteHelper db = new SQLiteHelper();
        db.openOrCreate();
        store(db, "二号资源站", "zy2", 1, "/vod/$$$.html");
        VideoSearchResultActivity hub = open("星");
        // Only zy2 is stored, so 星 yields that site's two matches.
        assertEquals(2, awaitDone(hub.resourcePage).getChildCount());

        // The bottom box is found by view id 9981 and shows the current keyword; clicking its
        // parent opens the keyword dialog.
        TextView box = (TextView) hub.findViewById(9981);
        assertEquals("星", text(box));
        ((View) box.getParent()).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("归途");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("归途", text(box));
        ListView results = awaitDone(hub.resourcePage);
        assertEquals(1, results.getChildCount());
        assertEquals("星际归途 HD", text(results.getChildAt(0).findViewById(R.id.rg_n16688)));

        hub.topBar.secondaryRow1.GetView().performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.topBar.primaryRow.GetView().performClick();
        assertTrue(hub.isFinishing());
    }

    /**
     * Every hub here opens with a title and the same picture; setup runs create, start and resume,
     * so work started on opening is already under way when this returns.
     */
    private static VideoSearchResultActivity open(String title) {
        Intent intent = new Intent().putExtra("title", title).putExtra("pic", PIC);
        return Robolectric.buildActivity(VideoSearchResultActivity.class, intent).setup().get();
    }

    private static void searchFromBox(VideoSearchResultActivity hub, String keyword) {
        ((View) hub.findViewById(9981).getParent()).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText(keyword);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The site rows, once the two enabled sites show (the list may come from the network). */
    private static ListView siteRows(SiteListActivity sites) throws InterruptedException {
        ListView rows = find(sites.siteList.GetView());
        // Polls up to 100 × 100 ms until two rows are laid out, then requires exactly two, which
        // every caller relies on.
        for (int i = 0; i < 100 && rows.getChildCount() < 2; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(2, rows.getChildCount());
        return rows;
    }

    /** The result list once the search has ended (共搜索到N条数据) and the rows are laid out. */
    private static ListView awaitDone(SearchPanel panel) throws InterruptedException {
        // Polls up to 100 × 100 ms for the final status text; the extra idle lets the list lay out
        // its rows before they are read.
        for (int i = 0; i < 100 && !text(panel.statusText.GetView()).startsWith("共搜索到"); i++) {
            Thread.sleep(100);
            idle();
        }
        idle();
        return find(panel.resultList.GetView());
    }

    /**
     * Depth-first in child order for the first ListView at or below the view; null when there is
     * none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View switchOf(ListView rows, int position) {
        // getChildAt counts laid-out rows, so position is the row's place on screen; the switch is
        // the row's child with id 101.
        return rows.getChildAt(position).findViewById(101);
    }

    private static String rowText(ListView rows, int position) {
        View row = rows.getChildAt(position);
        return text(row.findViewById(R.id.rg_n16780)) + " " + text(row.findViewById(R.id.rg_n16781)) + " "
                + text(row.findViewById(R.id.rg_n16783)) + " " + text(row.findViewById(R.id.rg_n16784)) + " "
                + text(switchOf(rows, position));
    }

    /** t_cj as "name api status" lines, by name. */
    private static List<String> stored(BaseActivity screen) {
        List<String> rows = new ArrayList<>();
        // Reads every row through a 1=1 condition ordered by name; the cursor is closed before
        // returning.
        android.database.Cursor cursor = screen.database.query("t_cj", "*", "1=1 ORDER BY name");
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("name")) + " " + cursor.getString(cursor.getColumnIndex("api"))
                    + " " + cursor.getString(cursor.getColumnIndex("status")));
        }
        cursor.close();
        return rows;
    }

    /**
     * One entry in the shape the cached site list holds, with address and api built from the code
     * and with the given status.
     */
    private static JSONObject site(String name, String code, int status) throws Exception {
        return new JSONObject().put("name", name).put("code", code).put("url", "http://" + code + ".example")
                .put("note", "").put("version", "1.0").put("status", status)
                .put("api", "http://" + code + ".example/api.php").put("sort", "1").put("detail", "/vod/$$$.html");
    }

    /**
     * Inserts a t_cj row straight through SQLiteHelper without SiteListActivity, so a test starts
     * with sites already stored.
     */
    private static void store(SQLiteHelper db, String name, String code, int status, String detail) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("url", "http://" + code + ".example");
        row.put("api", "http://" + code + ".example/api.php");
        row.put("status", status);
        row.put("detail", detail);
        db.database.insert("t_cj", null, row);
    }

    private static int iconOf(VideoSearchResultActivity hub) {
        // The shadow records which resource id the drawable was made from, which tells the outline
        // and filled icons apart.
        return shadowOf(((ImageView) hub.bottomBar.secondaryIcon1.GetView()).getDrawable()).getCreatedFromResId();
    }
}
