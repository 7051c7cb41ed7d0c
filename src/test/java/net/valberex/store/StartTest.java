/*
 * One Robolectric test follows a cold start. The splash screen is built from a launcher Intent,
 * and its skip label counts down as the paused main looper's clock is advanced by hand. After five
 * seconds it starts MainActivity, where tab clicks and back presses are checked.
 */
package net.valberex.store;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launcher → splash countdown → MainActivity; the bottom tabs switch pages; back twice exits. */
    @Test
    public void splashCountsDownThenMainTabsSwitchAndBackTwiceExits() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("点击跳过  5", splash.skipButton.getText());
        // idleFor moves the looper clock one second and runs the delayed tasks due by then, taking
        // the label from 5 to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击跳过  4", splash.skipButton.getText());
        // Four more seconds make five in all, by which time the splash has started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.pager.GetView();
        assertEquals(0, pager.getCurrentItem());
        // Page 0 of pageList is the home page's root layout.
        assertEquals(main.homePage.getRootLayout(), main.pageList.get(pager.getCurrentItem()));
        // The tabs are found by view ids 2 and 3 inside the tab bar; clicking one moves the pager
        // to that tab's page.
        main.tabBar.GetView().findViewById(2).performClick();
        assertEquals(main.categoryPage.getRootLayout(), main.pageList.get(pager.getCurrentItem()));
        main.tabBar.GetView().findViewById(3).performClick();
        assertEquals(main.minePage.getRootLayout(), main.pageList.get(pager.getCurrentItem()));

        // The first back press only shows the toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
