/*
 * Robolectric tests of the 我的 page of MainActivity, reached by clicking tab-bar child id 3, and of
 * the disclaimer and feedback screens. click performs a row's click and pops the intent it
 * started, so each assertion sees only that row's screen. The update test sets the version code
 * RemoteSites serves and polls until the background check shows a dialog or a toast. It sets the
 * code back to 1 in finally.
 */
package net.valberex.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import hsh.anzh.jb.AndroidView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.valberex.sites.RemoteSites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    private static MainActivity openMinePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabBar.GetView().findViewById(3).performClick();
        // Drains the looper so work posted by the tab switch has run before the rows are used.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent click(MainActivity main, AndroidView row) {
        row.GetView().performClick();
        // Returns null when the click started nothing, and the callers' getComponent then throws.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Each row of 我的 opens its screen or the share chooser; the update row shows the version. */
    @Test
    public void rowsOpenTheirScreensAndShareChooser() {
        MainActivity main = openMinePage();
        MainPageLayout mine = main.minePage;
        // The update row shows the app version, 1.0.
        assertEquals("1.0", mine.versionText.GetTextView().getText().toString());

        assertEquals(SiteListActivity.class.getName(), click(main, mine.flagClickRow).getComponent().getClassName());
        assertEquals(FavoritesActivity.class.getName(), click(main, mine.collectionClickRow).getComponent().getClassName());
        assertEquals(HistoryActivity.class.getName(), click(main, mine.historyClickRow).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), click(main, mine.mailClickRow).getComponent().getClassName());
        Intent disclaimer = click(main, mine.promptClickRow);
        assertEquals(DisclaimerActivity.class.getName(), disclaimer.getComponent().getClassName());

        // The share row starts a chooser that wraps an ACTION_SEND intent carrying the share line
        // as its text.
        Intent chooser = click(main, mine.shareClickRow);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("星影搜索-您的追剧小助手 http://app.xingying.example", send.getStringExtra(Intent.EXTRA_TEXT));

        // The disclaimer is a page of text whose back button closes it.
        DisclaimerActivity page = Robolectric.buildActivity(DisclaimerActivity.class, disclaimer).setup().get();
        // Reaches the text by position: child 1 of the disclaimer root, then child 0 of that
        // container, which must show the disclaimer_text string resource.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(R.id.disclaimer_root)).getChildAt(1);
        assertEquals(page.getString(R.string.disclaimer_text), ((TextView) scroll.getChildAt(0)).getText().toString());
        page.titleBar.primaryRow.GetView().performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * The page's own check shows the dialog when the served version code is higher than the app's (1);
     * the refresh row checks again: the dialog once more, then 已是最新版本 when the code is not higher.
     */
    @Test
    public void refreshRowChecksForUpdate() throws Exception {
        RemoteSites.start();
        // Set before the page opens, so its own check on opening already sees code 2, higher than
        // the app's 1.
        RemoteSites.setUpdateVersionCode(2);
        try {
            MainActivity main = openMinePage();
            // null as previous means any shown alert dialog ends the wait.
            AlertDialog automatic = awaitNewDialog(null);
            assertEquals("发现新版本 2.0", shadowOf(automatic).getTitle().toString());
            assertEquals("1. 修复已知问题\n2. 优化播放体验", shadowOf(automatic).getMessage().toString());
            assertEquals("立即更新", automatic.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("以后再说", automatic.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            assertEquals("忽略此版本", automatic.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            automatic.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

            main.minePage.refreshClickRow.GetView().performClick();
            // Passing the automatic dialog makes the wait end only on a different dialog, so the
            // refresh row must create a new one.
            AlertDialog manual = awaitNewDialog(automatic);
            assertEquals("发现新版本 2.0", shadowOf(manual).getTitle().toString());
            manual.dismiss();

            // When the served code equals the app's, the refresh check must answer with a toast
            // instead of a dialog.
            RemoteSites.setUpdateVersionCode(1);
            main.minePage.refreshClickRow.GetView().performClick();
            // Polls up to 200 × 50 ms for that toast, draining the looper so the check's result is
            // delivered.
            for (int i = 0; i < 200 && !"已是最新版本".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
            // The latest dialog is still the manual one, so no third dialog appeared.
            assertEquals(manual, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Resets the served code even when an assertion fails, so later tests find no update.
            RemoteSites.setUpdateVersionCode(1);
        }
    }

    /**
     * Waits up to 200 × 50 ms, about 10 s, while the latest alert dialog is still the same object
     * as previous. It then asserts that a different dialog exists and is showing.
     */
    private static AlertDialog awaitNewDialog(AlertDialog previous) throws InterruptedException {
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == previous; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(previous, latest);
        assertTrue(latest.isShowing());
        return latest;
    }

    /** Submit answers an empty content, then an empty contact, then echoes a filled form; back closes. */
    @Test
    public void feedbackAnswersEmptyAndFilledForms() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Content is checked before contact, so an all-empty form reports only the missing
        // content.
        feedback.submitButton.GetView().performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        feedback.contentInput.GetTextView().setText("搜索不到");
        feedback.submitButton.GetView().performClick();
        assertEquals("请留下联系方式", ShadowToast.getTextOfLatestToast());

        feedback.contactInput.GetTextView().setText("me@mail.example");
        feedback.submitButton.GetView().performClick();
        // The echo joins contact and content with two spaces and a newline between them.
        assertEquals("联系方式me@mail.example  \n反馈内容搜索不到", ShadowToast.getTextOfLatestToast());

        feedback.titleBar.primaryRow.GetView().performClick();
        assertTrue(feedback.isFinishing());
    }
}
