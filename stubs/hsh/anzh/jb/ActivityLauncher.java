// Stand-in for the hsh wrapper library: ActivityLauncher (pinyin twin rg_chk), the base activity.
// onCreate builds the views (onInitAndroidActivity) and then hands the launch intent to
// onLaunchWithArgs; the back key goes to handleBackPress first.
package hsh.anzh.jb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityLauncher extends Activity {

    /** Starts the activity with the extras; a non-zero request code asks the caller activity for a result. */
    public static void sStartNewActivity(Context from, Class<?> target, Bundle extras, int requestCode, int flags) {
        Intent intent = new Intent(from, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (from instanceof Activity) {
            if (requestCode != 0) {
                ((Activity) from).startActivityForResult(intent, requestCode);
            }
            else {
                from.startActivity(intent);
            }
        }
        else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onInitAndroidActivity()) {
            onLaunchWithArgs(getIntent(), null, 0);
        }
    }

    /** Builds the views; false stops the launch. */
    protected boolean onInitAndroidActivity() {
        return true;
    }

    /** The root wrapper of the activity's views. */
    public AndroidViewGroup GetAndroidActivityContainer() {
        return null;
    }

    /** Called after the views are built, with the launch intent. */
    public void onLaunchWithArgs(Intent intent, Object[] args, int code) {
    }

    /** The back key; true when handled here. */
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    public void rg_n10540(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        rg_n10540(requestCode, resultCode, data);
    }

    public void onResumeActivity() {
    }

    public void onPauseActivity() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseActivity();
    }

    /** Called as the activity closes, before it finishes (a result may still be set here). */
    public void onWindowClosing() {
    }

    @Override
    public void finish() {
        onWindowClosing();
        super.finish();
    }

    /** The result the caller receives, with the extras. */
    public void setReturnData(int resultCode, Bundle extras) {
        setResult(resultCode, new Intent().putExtras(extras));
    }

    public void setActivityTitle(String title) {
        setTitle(title);
    }

    /** The colour of the status bar. */
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void rg_n10603(int color) {
        setStatusBarColor(color);
    }

    /** Dark status-bar icons for a light bar when true. */
    public void setStatusBarLightMode(boolean light) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** An ActivityInfo screen orientation; -1 leaves it to the system. */
    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }
}
