package net.valberex.store;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnevan.grshy.FavoriteListView;
import evnevan.grshy.GoodsItem;
import evnevan.tydh.TitleBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {

    private static final List<String> FIRST_PAGE = Arrays.asList("片6", "片5", "片4", "片3", "片2");
    private static final List<String> BOTH_PAGES = Arrays.asList("片6", "片5", "片4", "片3", "片2", "片1");

    /**
     * Six history rows and five favourites as VideoActivity stores them (片1 oldest, a minute
     * apart), then 片6 favourited with the search results' 收藏 button (sid 2, no vid).
     */
    @Before
    public void makeRows() {
        SQLiteHelper db = new SQLiteHelper();
        db.openOrCreate();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 6; i++) {
            ContentValues row = new ContentValues();
            row.put("name", "片" + i);
            row.put("pic", "");
            row.put("vid", 100 + i);
            row.put("cid", 3);
            row.put("sid", 1);
            row.put("note", "http://play.example/" + i);
            row.put("time", now - (10 - i) * 60000L);
            if (i < 6) {
                db.database.insert("t_fav", null, row);
            }
            row.put("val", "第" + i + "集");
            db.database.insert("t_history", null, row);
        }
        Intent search = new Intent().putExtra("title", "片6").putExtra("pic", "http://img.example/6.jpg");
        VideoSearchResultActivity result = Robolectric.buildActivity(VideoSearchResultActivity.class, search).setup().get();
        result.bottomBar.secondaryRow1.GetView().performClick();
        db.database.close();
    }

    /** The 我的 rows and the 首页 title bar's two icons open favourites and history. */
    @Test
    public void mineRowsAndHomeIconsOpenBothScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] openers = {main.minePage.collectionClickRow.GetView(), main.minePage.historyClickRow.GetView(),
                main.homePage.titleBar.secondaryRow1.GetView(), main.homePage.titleBar.secondaryRow2.GetView()};
        List<String> opened = new ArrayList<>();
        for (View opener : openers) {
            opener.performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".FavoritesActivity", ".HistoryActivity", ".FavoritesActivity", ".HistoryActivity"), opened);
    }

    /** Five rows newest first; scrolling to the bottom adds the sixth, shown with its name and time. */
    @Test
    public void listsFiveNewestFirstThenSixAfterScrolling() {
        for (BaseActivity screen : openBoth()) {
            assertEquals(FIRST_PAGE, titles(screen));
            recycler(screen).scrollBy(0, 100000);
            idle();
            assertEquals(BOTH_PAGES, titles(screen));
            View last = row(screen, 6);
            assertEquals("片1", ((TextView) last.findViewById(R.id.rg_n16945)).getText().toString());
            String time = screen instanceof FavoritesActivity ? "收藏时间:9分钟前" : "观看时间:9分钟前";
            assertEquals(time, ((TextView) last.findViewById(R.id.rg_n16949)).getText().toString());
        }
    }

    /** A tap opens VideoActivity for a sid 1 row and the search results for the sid 2 favourite. */
    @Test
    public void tapOpensVideoOrSearchResults() {
        List<BaseActivity> screens = openBoth();
        FavoritesActivity favorites = (FavoritesActivity) screens.get(0);
        row(favorites, 1).performClick();
        assertEquals("VideoSearchResultActivity 片6 http://img.example/6.jpg", started(favorites, "title", "pic"));
        row(favorites, 2).performClick();
        assertEquals("VideoActivity 3 片5 http://play.example/5 105", started(favorites, "cid", "title", "url", "id"));
        row(screens.get(1), 1).performClick();
        assertEquals("VideoActivity 3 片6 http://play.example/6 106", started(screens.get(1), "cid", "title", "url", "id"));
    }

    /**
     * A confirmed long press drops that row from the list and the table, the search-result
     * favourite (no vid) too, and the rows below it then open as what they show; the next page
     * (read when the shorter list reaches its end) brings the row that moved up, 片1.
     */
    @Test
    public void longPressDropsThatRow() {
        for (BaseActivity screen : openBoth()) {
            row(screen, 4);
            row(screen, 2).performLongClick();
            confirm();
            assertEquals(Arrays.asList("片6", "片4", "片3", "片2"), titles(screen));
            row(screen, 2).performClick();
            assertEquals("VideoActivity 片4", started(screen, "title"));
            row(screen, 1).performLongClick();
            confirm();
            assertEquals(Arrays.asList("片4", "片3", "片2", "片1"), titles(screen));
            assertEquals(4, screen.database.count(table(screen), ""));
        }
    }

    /** The trash icon, confirmed, empties the list and the table; the back icon closes. */
    @Test
    public void trashClearsAndBackCloses() {
        for (BaseActivity screen : openBoth()) {
            titleBar(screen).secondaryRow1.GetView().performClick();
            confirm();
            assertEquals(0, recycler(screen).getChildCount());
            assertEquals(0, screen.database.count(table(screen), ""));
            titleBar(screen).primaryRow.GetView().performClick();
            assertTrue(screen.isFinishing());
        }
    }

    private static List<BaseActivity> openBoth() {
        return Arrays.<BaseActivity>asList(Robolectric.buildActivity(FavoritesActivity.class).setup().get(),
                Robolectric.buildActivity(HistoryActivity.class).setup().get());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static FavoriteListView list(BaseActivity screen) {
        return screen instanceof FavoritesActivity ? ((FavoritesActivity) screen).favoriteList : ((HistoryActivity) screen).historyList;
    }

    private static TitleBar titleBar(BaseActivity screen) {
        return screen instanceof FavoritesActivity ? ((FavoritesActivity) screen).titleBar : ((HistoryActivity) screen).titleBar;
    }

    private static String table(BaseActivity screen) {
        return screen instanceof FavoritesActivity ? "t_fav" : "t_history";
    }

    private static RecyclerView recycler(BaseActivity screen) {
        return (RecyclerView) list(screen).listView.GetView();
    }

    private static List<String> titles(BaseActivity screen) {
        List<String> titles = new ArrayList<>();
        for (Object item : list(screen).adapter.items) {
            if (item instanceof GoodsItem) {
                titles.add(((GoodsItem) item).title);
            }
        }
        return titles;
    }

    /** The row view at that list position (the header is position 0), scrolled into sight. */
    private static View row(BaseActivity screen, int position) {
        recycler(screen).scrollToPosition(position);
        idle();
        return recycler(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the activity started and the named extras, space-separated. */
    private static String started(BaseActivity screen, String... keys) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        StringBuilder text = new StringBuilder(next.getComponent().getShortClassName().substring(1));
        for (String key : keys) {
            text.append(' ').append(next.getExtras().get(key));
        }
        return text.toString();
    }
}
