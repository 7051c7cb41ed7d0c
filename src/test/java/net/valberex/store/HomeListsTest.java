/*
 * Robolectric tests of the home page's sub-tabs, 更多 links, genre tabs and category tiles, and of
 * VideoListActivity's paging and filters. Rows load in the background, so every wait goes through
 * settle, which sleeps and drains the main looper until a condition holds. find and tap reach a
 * view by its exact text and click the nearest ancestor with a click listener. openList builds the
 * list screen from a captured intent and waits for its first titles, which assertListed then
 * checks.
 */
package net.valberex.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.valberex.sites.RemoteSites;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import evnevan.grshy.GoodsItem;
import evnevan.grshy.ListPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void sites() {
        // Runs before every test, so each screen built below loads its rows with RemoteSites
        // already started.
        RemoteSites.start();
    }

    /**
     * The condition is checked before each round, so one already true returns at once. Otherwise
     * it runs up to 300 rounds of a 100 ms sleep and a looper drain, about 30 s, and the final
     * assertion turns a timeout into a test failure.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first in child order, checking a view before its children; returns the first TextView
     * whose whole text equals the string, or null.
     */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a text as a finger would: the nearest view that answers taps gets the click. */
    static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched text to the first ancestor that has a click listener, such as
        // the row or tab around a label; the text view itself is clicked when it has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(ListPanel panel) {
        return panel.listView.adapter.size();
    }

    static VideoListActivity openList(Intent intent) throws InterruptedException {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // Waits for more than one entry because position 0 is not a title: assertListed starts at
        // 1 and a full first page is 1 + 24.
        settle(() -> list.listView.adapter.size() > 1);
        return list;
    }

    /** Every listed title's tags (style and zone) hold each of the words. */
    static void assertListed(VideoListActivity list, String... words) {
        // Starts at 1 to skip that entry. With no titles the loop passes vacuously, which is why
        // callers wait first.
        for (int i = 1; i < list.listView.adapter.size(); i++) {
            for (String word : words) {
                assertTrue(((GoodsItem) list.listView.adapter.getItem(i)).label4.contains(word));
            }
        }
    }

    @Test
    public void subTabsFillTheirSectionsAndAPosterOpensTheResultHub() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeLayout home = main.homePage;
        settle(() -> rows(home.homeFragment.filmSection) > 0);
        String[] tabs = {"电影", "剧集", "综艺", "动漫"};
        ListPanel[] sections = {home.movieFragment.hotList, home.seriesFragment.hotRow,
                home.varietyFragment.sectionFirst, home.animeFragment.animeRow};
        // tabs and sections are paired by index: tapping each label must fill the matching section
        // of that tab's fragment.
        for (int i = 0; i < tabs.length; i++) {
            tap(home.tabLayout.GetView(), tabs[i]);
            // Copied into a local because the lambda can only capture effectively final variables,
            // and i changes each round.
            ListPanel section = sections[i];
            settle(() -> rows(section) > 0);
        }
        GoodsItem poster = (GoodsItem) home.animeFragment.animeRow.listView.adapter.getItem(0);
        tap(home.animeFragment.animeRow.GetView(), poster.title);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(poster.title, next.getStringExtra("title"));
        assertEquals(poster.imageUrl, next.getStringExtra("pic"));
    }

    @Test
    public void moreTabsAndTilesOpenTheListFilteredAndPreselected() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeLayout home = main.homePage;
        settle(() -> rows(home.homeFragment.filmSection) > 0);
        tap(home.homeFragment.filmSection.GetView(), "更多");
        // getNextStartedActivity pops the queued intent, so each openList builds the screen from
        // the tap just before it.
        VideoListActivity list = openList(shadowOf(main).getNextStartedActivity());
        assertEquals(list.styleNames.indexOf("动作"), list.styleTabs.selectedIndex);
        assertListed(list, "动作");

        tap(home.tabLayout.GetView(), "综艺");
        settle(() -> rows(home.varietyFragment.sectionThird) > 0);
        tap(home.varietyFragment.sectionThird.GetView(), "更多");
        list = openList(shadowOf(main).getNextStartedActivity());
        assertEquals(3, list.category);
        assertEquals(list.areaNames.indexOf("日韩"), list.areaTabs.selectedIndex);
        assertListed(list, "日韩");

        tap(home.tabLayout.GetView(), "剧集");
        tap(home.seriesFragment.genreTabs.GetView(), "家庭");
        list = openList(shadowOf(main).getNextStartedActivity());
        assertEquals(list.styleNames.indexOf("家庭"), list.styleTabs.selectedIndex);
        assertListed(list, "家庭");

        // Child id 2 of the tab bar switches to the category page, whose 美国科幻 tile sets category 1
        // and two filters at once.
        main.tabBar.GetView().findViewById(2).performClick();
        tap(main.categoryPage.getRootLayout().GetView(), "美国科幻");
        list = openList(shadowOf(main).getNextStartedActivity());
        assertEquals(1, list.category);
        assertEquals(list.styleNames.indexOf("科幻"), list.styleTabs.selectedIndex);
        assertEquals(list.areaNames.indexOf("美国"), list.areaTabs.selectedIndex);
        assertListed(list, "科幻", "美国");
    }

    @Test
    public void listPagesOnScrollReloadsOnFilterAndOpensAPoster() throws Exception {
        Bundle films = new Bundle();
        films.putInt("mod", 1);
        VideoListActivity list = openList(new Intent().putExtras(films));
        assertEquals(1 + 24, list.listView.adapter.size());

        RecyclerView grid = (RecyclerView) list.listView.listView.GetView();
        // Scrolling far past the end hides the filter panel and asks for the next page; the total
        // of 1 + 28 means that page brought 4 more titles.
        grid.scrollBy(0, 100000);
        assertEquals(View.GONE, list.filterPanel.GetView().getVisibility());
        settle(() -> list.listView.adapter.size() > 25);
        assertEquals(1 + 28, list.listView.adapter.size());

        list.selectedFilterText.GetView().performClick();
        assertEquals(View.VISIBLE, list.filterPanel.GetView().getVisibility());
        tap(list.styleTabs.GetView(), "喜剧");
        assertEquals("喜剧", list.selectedFilterText.getText());
        // Waiting for loading to be false as well keeps the check from passing on old rows still
        // in the adapter.
        settle(() -> list.listView.adapter.size() > 1 && !list.loading);
        assertListed(list, "喜剧");

        GoodsItem poster = (GoodsItem) list.listView.adapter.getItem(1);
        tap(list.listView.GetView(), poster.title);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(poster.title, next.getStringExtra("title"));
    }

    /** A filter value the category does not list falls back to 全部; a filter picked while a page loads gets only its own titles. */
    @Test
    public void unlistedFilterFallsBackAndAFilterPickedMidLoadWins() throws Exception {
        Bundle cartoons = new Bundle();
        cartoons.putInt("mod", 4);
        cartoons.putString("area", "香港");
        // Category 4 given the area 香港 must land on area index 0.
        assertEquals(0, openList(new Intent().putExtras(cartoons)).areaIndex);

        Bundle films = new Bundle();
        films.putInt("mod", 1);
        // create() alone runs onCreate without start or resume, and loading is already true, so
        // the first page is still pending when 喜剧 is tapped.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent().putExtras(films)).create().get();
        assertTrue(list.loading);
        tap(list.styleTabs.GetView(), "喜剧");
        settle(() -> list.listView.adapter.size() > 1 && !list.loading);
        assertListed(list, "喜剧");
        // Only 喜剧 titles may remain, so rows from the load begun before the tap were not kept, and
        // pageNumber must read 2 at that point.
        assertEquals(2, list.pageNumber);
    }
}
