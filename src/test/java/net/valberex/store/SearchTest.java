/*
 * Robolectric tests for the search flow. The home box opens SearchActivity, Enter on a keyword
 * starts SearchResultActivity and finishes the search screen, and a tapped result starts
 * VideoSearchResultActivity. Other tests cover the history tags and the refusal of short input.
 * The framework never launches activities here: each test reads the Intent a screen started with
 * getNextStartedActivity and builds the next screen from it. The helpers results, shown and row
 * poll the main looper because result lists and pictures arrive some time after a screen is set
 * up.
 */
package net.valberex.store;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.valberex.sites.RemoteSites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The 首页 search box opens the search screen; Enter on two keywords one after the other opens
     * the results of each (the catalog's matching titles, with pictures) and closes the search.
     */
    @Test
    public void homeBoxThenEnterListsEachKeywordsTitles() throws Exception {
        RemoteSites.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> label = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains 搜索; the first match is the
        // label, and its parent is taken as the clickable box.
        main.homePage.titleBar.itemsLayout.GetView().findViewsWithText(label, "搜索", View.FIND_VIEWS_WITH_TEXT);
        View homeBox = (View) label.get(0).getParent();
        // Each row is a keyword followed by the two titles expected in the grid, in grid order.
        String[][] searches = {{"星际", "星际归途", "星际殖民"}, {"江湖", "江湖笑传", "江湖往事"}};
        for (String[] search : searches) {
            homeBox.performClick();
            // getNextStartedActivity removes the Intent from the queue, so each pass sees only the
            // screen its own click started.
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
            // Building from the started Intent hands its extras to the screen as a real launch
            // would.
            SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
            Intent found = enter(screen, search[0]);
            assertTrue(screen.isFinishing());
            assertEquals(search[0], found.getStringExtra("name"));
            assertEquals(Arrays.asList(search[1], search[2]), shown(results(found)));
        }
    }

    /** Both keywords show as tags, newest first; a tag lists its results again and is not stored again. */
    @Test
    public void tagsNewestFirstAndATapSearchesAgain() throws Exception {
        RemoteSites.start();
        // Each open() builds a fresh SearchActivity, so the two keywords reach the third screen
        // only through what the earlier screens stored.
        enter(open(), "星际");
        enter(open(), "江湖");
        SearchActivity again = open();
        ViewGroup tags = (ViewGroup) again.historyList.GetView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("江湖", "星际"), texts);
        // Child 1 is 星际, the older keyword, because tags are listed newest first.
        tags.getChildAt(1).performClick();
        Intent found = shadowOf(again).getNextStartedActivity();
        assertTrue(again.isFinishing());
        assertEquals(Arrays.asList("星际归途", "星际殖民"), shown(results(found)));
        // Still two rows: searching again from a tag adds no duplicate keyword row.
        assertEquals(2, again.database.count("t_keyword", ""));
    }

    /** An empty box and a single character are refused with their toasts; the clear button empties the box. */
    @Test
    public void emptyOrOneCharacterRefusedAndClearEmpties() {
        SearchActivity screen = open();
        // A refused input starts nothing, so enter returns null.
        assertNull(enter(screen, ""));
        assertEquals("输入点内容吧", ShadowToast.getTextOfLatestToast());
        assertNull(enter(screen, "星"));
        assertEquals("最少输入两个文字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.database.count("t_keyword", ""));
        View clear = screen.clearButtonLayout.GetView();
        // The clear button is visible because the box still holds 星 from the last enter.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", screen.keywordInput.GetEditText().getText().toString());
        // Emptying the box hides the button as INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    /** A tapped result opens VideoSearchResultActivity with its title and picture. */
    @Test
    public void resultTapOpensVideoSearchResult() throws Exception {
        RemoteSites.start();
        // Only the name extra is needed; buildActivity supplies the component itself.
        SearchResultActivity results = results(new Intent().putExtra("name", "江湖"));
        // Position 1 is the second result for 江湖, which is 江湖往事 in the first test's order.
        row(results, 1).performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(VideoSearchResultActivity.class.getName(), next.getComponent().getClassName());
        // Title and picture are joined with a space so that one assertion checks both extras.
        assertEquals("江湖往事 https://tv.sogou.com/pic/219.png", next.getStringExtra("title") + " " + next.getStringExtra("pic"));
    }

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the text into the keyword box and presses Enter; returns the screen it started, if any. */
    private static Intent enter(SearchActivity screen, String text) {
        EditText box = screen.keywordInput.GetEditText();
        box.setText(text);
        // A full key press, down then up, is sent the way a hardware Enter key sends it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // This is null when the screen started nothing, which is what happens when the input is
        // refused.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the results screen as the system would and waits until its grid fills. */
    private static SearchResultActivity results(Intent intent) throws InterruptedException {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The loop polls at most 100 times at 100 ms each, about ten seconds, and stops once the
        // adapter has an item. If the adapter is still empty, shown returns an empty list and the
        // caller's comparison fails.
        for (int i = 0; i < 100 && results.resultList.adapter.getItemCount() == 0; i++) {
            Thread.sleep(100);
            // Runs the tasks posted to the main looper during the sleep, so results delivered
            // there can reach the adapter.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    /** The titles the grid shows, each once its picture has arrived. */
    private static List<String> shown(SearchResultActivity results) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < results.resultList.adapter.getItemCount(); position++) {
            View row = row(results, position);
            ImageView picture = row.findViewById(R.id.rg_n16870);
            for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fails the test if a picture did not arrive within the same ten-second budget.
            assertTrue(picture.getDrawable() != null);
            titles.add(((TextView) row.findViewById(R.id.rg_n16876)).getText().toString());
        }
        return titles;
    }

    private static View row(SearchResultActivity results, int position) {
        RecyclerView grid = (RecyclerView) results.resultList.listView.GetView();
        // A RecyclerView only has holders for rows that are laid out. The grid is scrolled and the
        // looper idled first, because otherwise findViewHolderForAdapterPosition can return null
        // and itemView would throw.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
