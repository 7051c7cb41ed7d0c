package net.valberex.store;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevan.cache.ACache;
import evnevan.grshy.DiyGridListView;
import evnevan.tabs.TabBarController;
import hsh.anzh.jb.rg_wbk;
import net.valberex.sites.RemoteSites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A resource site's title: detail, player and browser (Glide decodes the poster with native graphics only). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailPlayTest {

    private static final String ADDRESS = "http://zy1.example/?m=vod-detail-id-201.html";

    /** The zy1 site stored as SiteListActivity stores it (row id 1). */
    @Before
    public void addSite() throws Exception {
        RemoteSites.start();
        SQLiteHelper db = new SQLiteHelper();
        db.openOrCreate();
        db.insert("t_cj", "'name','url','api','sort','status','detail'",
                "'一号资源站','http://zy1.example','http://zy1.example/api.php','1','1','/?m=vod-detail-id-$$$.html'");
        db.database.close();
    }

    /** The site's videolist answer fills the page; the address, web group, search and back icons work. */
    @Test
    public void detailShowsTheSitesTitleAndItsButtonsWork() throws Exception {
        VideoActivity detail = openDetail("201", ADDRESS);
        assertEquals("青春", text(detail.titleText.GetTextView()));
        assertEquals("状态:  12集全", text(detail.statusText.GetTextView()));
        assertEquals("分类:  剧集   年份:  2019", text(detail.categoryText.GetTextView()));
        assertEquals("主演:  主演1号", text(detail.actorText.GetTextView()));
        assertEquals("一号资源站", text(detail.siteNameText.GetTextView()));
        assertEquals(ADDRESS, text(detail.copyUrlText.GetTextView()));
        assertEquals(Arrays.asList("ckm3u8", "yjm3u8"), tabs(detail.introView));
        assertEquals(Arrays.asList("第01集", "第02集", "第12集"), cells(detail.episodeListView, 0, 1, 11));
        assertEquals(4, grid(detail.episodeListView).getNumColumns());
        assertEquals(View.GONE, detail.historyGroup.GetView().getVisibility());
        assertNotNull(((ImageView) detail.posterImage.GetView()).getDrawable());

        detail.copyUrlText.GetView().performClick();
        assertEquals(ADDRESS, ShadowToast.getTextOfLatestToast());
        assertEquals(ADDRESS, started(detail, WebBrowserActivity.class).getStringExtra("url"));
        detail.webGroup.GetView().performClick();
        Intent web = started(detail, WebBrowserActivity.class);
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, web).setup().get();
        assertEquals(ADDRESS, shadowOf(browser.browser.webView.GetWebView()).getLastLoadedUrl());
        assertTrue(shows(browser.titleBar.GetView(), ADDRESS));

        detail.topBar.secondaryRow1.GetView().performClick();
        started(detail, SearchActivity.class);
        detail.topBar.primaryRow.GetView().performClick();
        assertTrue(detail.isFinishing());
    }

    /** 收藏 adds the sid 1 row that the favourites list opens the detail from; a second tap removes it. */
    @Test
    public void favoriteTogglesTheRow() throws Exception {
        VideoActivity detail = openDetail("201", ADDRESS);
        detail.favoriteGroup.GetView().performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, detail.database.count("t_fav", ""));
        assertEquals("青春纪念册 201 1 1 " + ADDRESS, columns(detail.database.query("t_fav", "*", ""), "name", "vid", "cid", "sid", "note"));
        detail.favoriteGroup.GetView().performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, detail.database.count("t_fav", ""));
    }

    /**
     * An episode tap stores history and opens the player; the play button loads the episode into
     * the HTML5 page; taps, 上一集 and 下一集 move through the line, stopping with 没有了 at both ends;
     * the title reopened shows 上次播放 with the last episode.
     */
    @Test
    public void episodePlaysAndMovesThroughTheLine() throws Exception {
        VideoPlayActivity player = openPlayer(openDetail("201", ADDRESS), 1);
        assertEquals("青春纪念册 201 0 1 第02集", columns(player.database.query("t_history", "*", ""), "name", "vid", "tid", "pid", "val"));
        assertTitle(player, "第02集");
        assertEquals(Arrays.asList("ckm3u8", "yjm3u8"), tabs(player.episodeTabs));
        assertEquals(Arrays.asList("第01集", "第12集"), cells(player.episodeList, 0, 11));
        assertEquals(4, grid(player.episodeList).getNumColumns());
        assertEquals(1, player.episodeList.selectedIndex);

        player.videoContainer.firstPane.GetLinearLayout().getChildAt(0).performClick();
        assertPlaying(player, "第02集", "http://vod.example/play/201/0/1.m3u8");
        player.nextButton.GetView().performClick();
        assertPlaying(player, "第03集", "http://vod.example/play/201/0/2.m3u8");
        player.prevButton.GetView().performClick();
        player.prevButton.GetView().performClick();
        assertPlaying(player, "第01集", "http://vod.example/play/201/0/0.m3u8");
        ShadowToast.reset();
        player.prevButton.GetView().performClick();
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertPlaying(player, "第01集", "http://vod.example/play/201/0/0.m3u8");

        tap(player.episodeList, 11);
        assertPlaying(player, "第12集", "http://vod.example/play/201/0/11.m3u8");
        ShadowToast.reset();
        player.nextButton.GetView().performClick();
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertPlaying(player, "第12集", "http://vod.example/play/201/0/11.m3u8");

        VideoActivity again = openDetail("201", ADDRESS);
        assertEquals(View.VISIBLE, again.historyGroup.GetView().getVisibility());
        assertEquals("上次播放:第12集", text(again.lastPlayedText.GetTextView()));
        assertEquals(11, again.episodeListView.selectedIndex);
    }

    /** 分享 opens the chooser with the share text; back releases the web player and closes. */
    @Test
    public void shareOpensChooserAndBackReleasesThePlayer() throws Exception {
        VideoPlayActivity player = openPlayer(openDetail("201", ADDRESS), 0);
        player.videoContainer.firstPane.GetLinearLayout().getChildAt(0).performClick();
        player.shareButton.GetView().performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("我正在使用视频助手-观看『青春纪念册』,快来围观吧!http://app.example", send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(1, player.videoContainer.secondPane.GetLinearLayout().getChildCount());
        player.onBackPressed();
        assertEquals(0, player.videoContainer.secondPane.GetLinearLayout().getChildCount());
        assertTrue(player.isFinishing());
    }

    /**
     * Long episode names make both grids three columns wide; an address that is neither .m3u8 nor
     * .mp4 is loaded as it is, and an .mp4 goes into the HTML5 page.
     */
    @Test
    public void longNamesTakeThreeColumnsAndPageAddressesLoadDirectly() throws Exception {
        VideoActivity detail = openDetail("301", "http://zy1.example/?m=vod-detail-id-301.html");
        assertEquals(3, grid(detail.episodeListView).getNumColumns());
        VideoPlayActivity player = openPlayer(detail, 0);
        assertEquals(3, grid(player.episodeList).getNumColumns());
        assertEquals("20190101期", cells(player.episodeList, 0).get(0));

        VideoDetail cached = (VideoDetail) new ACache().get(player).getAsObject("bflb");
        cached.episodes.set(0, "正片$http://vod.example/page/301.html#花絮$http://vod.example/clip/301.mp4");
        new ACache().get(player).put("bflb", cached);
        VideoPlayActivity other = Robolectric.buildActivity(VideoPlayActivity.class, player.getIntent()).setup().get();
        other.videoContainer.firstPane.GetLinearLayout().getChildAt(0).performClick();
        assertEquals("http://vod.example/page/301.html", shadowOf(other.webView.GetWebView()).getLastLoadedUrl());
        other.nextButton.GetView().performClick();
        assertTrue(shadowOf(other.webView.GetWebView()).getLastLoadDataWithBaseURL().data.contains("src=\"http://vod.example/clip/301.mp4\""));
    }

    /**
     * Opens the detail as SearchPanel does and waits for the site's answer and the poster (Glide
     * is shared by the tests: a load left running would keep a later test's poster waiting).
     */
    private static VideoActivity openDetail(String id, String address) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("cid", "1");
        extras.putString("url", address);
        extras.putString("id", id);
        extras.putString("title", "青春");
        VideoActivity detail = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtras(extras)).setup().get();
        ImageView poster = (ImageView) detail.posterImage.GetView();
        for (int i = 0; i < 100 && (detail.episodeListView.listView.getAdapter().getCount() == 0 || poster.getDrawable() == null); i++) {
            idle();
        }
        return detail;
    }

    /** Opens the title's detail, taps that episode and starts the player as the system would. */
    private static VideoPlayActivity openPlayer(VideoActivity detail, int episode) throws InterruptedException {
        tap(detail.episodeListView, episode);
        Intent play = started(detail, VideoPlayActivity.class);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return player;
    }

    /** Waits a little for a worker thread, then runs the main looper 100 ms on (frames draw too). */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static GridView grid(DiyGridListView list) {
        return (GridView) list.listView.GetView();
    }

    /** Taps a cell of the grid, after the grids' shared half-second tap throttle (real time). */
    private static void tap(DiyGridListView list, int position) throws InterruptedException {
        Thread.sleep(600);
        GridView grid = grid(list);
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    private static List<String> cells(DiyGridListView list, int... positions) {
        List<String> titles = new ArrayList<>();
        for (int position : positions) {
            titles.add(list.getItem(position).title);
        }
        return titles;
    }

    private static List<String> tabs(TabBarController bar) {
        List<String> titles = new ArrayList<>();
        for (rg_wbk tab : bar.tabs) {
            titles.add(text((TextView) tab.GetView()));
        }
        return titles;
    }

    private static void assertTitle(VideoPlayActivity player, String episode) {
        assertTrue(shows(player.titleBar.GetView(), episode));
        assertEquals(player.videoInfo.name + "  -  " + episode, text(player.infoText.GetTextView()));
    }

    /** The title and info line name the episode, the HTML5 page plays its address, history holds it. */
    private static void assertPlaying(VideoPlayActivity player, String episode, String address) {
        assertTitle(player, episode);
        WebView web = player.webView.GetWebView();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<video id=\"vi\" controls preload=\"metadata\" title=\"Big Buck Bunny\" src=\"" + address + "\""));
        assertEquals(episode, columns(player.database.query("t_history", "*", ""), "val"));
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The named columns of the cursor's first row, space-separated. */
    private static String columns(Cursor cursor, String... names) {
        cursor.moveToFirst();
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(text.length() > 0 ? " " : "").append(cursor.getString(cursor.getColumnIndex(name)));
        }
        cursor.close();
        return text.toString();
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
