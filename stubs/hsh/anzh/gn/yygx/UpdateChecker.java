// Stand-in for the hsh wrapper library's app-update module (over the UpdatePlugin library, not served by
// any registry): UpdateChecker (pinyin twin rg_yygxl). It fetches the update address on a worker thread,
// has the parser turn the answer into an Update, compares its version code with the app's and tells the
// user on the main thread: a dialog when a newer version exists, toasts for "current" and failures.
package hsh.anzh.gn.yygx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import hsh.anzh.jb.AppContext;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker {

    /** Results passed to the callback. */
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_NO_UPDATE = 0;
    public static final int RESULT_HAS_UPDATE = 1;

    public static interface DispatchCallback {
        int dispatch(UpdateChecker checker, int result);
    }

    private static final String PREFS = "update_checker";
    private static final String KEY_IGNORED = "ignored_version";

    /** The activity in front, which shows the dialog; tracked for the running application. */
    private static Application trackedApp;
    private static WeakReference<Activity> resumedActivity = new WeakReference<Activity>(null);

    private String url;
    private UpdateParserBase parser;
    private volatile int timeoutSeconds = 30;
    private DispatchCallback callback;

    public UpdateChecker() {
        trackActivities();
    }

    /**
     * Checks url in the background. promptUpdate: show the update dialog when a newer version exists;
     * showFailure: show a toast when the check fails. An automatic check never says "already current",
     * and it skips a version the user chose to ignore; checkUpdate (the manual check) does both.
     */
    public void startCheck(String url, UpdateParserBase parser, boolean promptUpdate, boolean showFailure) {
        this.url = url;
        this.parser = parser;
        check(url, parser, promptUpdate, showFailure, false);
    }

    public void rg_n19101(String url, UpdateParserBase parser, boolean promptUpdate, boolean showFailure) {
        startCheck(url, parser, promptUpdate, showFailure);
    }

    /** Checks the address of the last startCheck again, as the user asked for it: every outcome is shown. */
    public void checkUpdate() {
        if (url != null) {
            check(url, parser, true, true, true);
        }
    }

    /** Connect and read timeout in seconds; read when the connection is made, so it may follow startCheck. */
    public void setTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public void rg_n19107(int seconds) {
        setTimeout(seconds);
    }

    /**
     * The callback gets every result (RESULT_*) on the main thread, before the user is told. The tag is
     * not passed back: dispatch's second argument is the result.
     */
    public void setCallback(DispatchCallback callback, int tag) {
        this.callback = callback;
    }

    private void check(final String address, final UpdateParserBase updateParser, final boolean prompt,
            final boolean failureMessage, final boolean manual) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Update update;
                try {
                    update = updateParser.parse(fetch(address));
                }
                catch (Exception e) {
                    update = null;
                }
                final Update result = update;
                AppContext.sRunOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onChecked(result, prompt, failureMessage, manual);
                    }
                });
            }
        }).start();
    }

    private String fetch(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        try {
            conn.setConnectTimeout(timeoutSeconds * 1000);
            conn.setReadTimeout(timeoutSeconds * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        }
        finally {
            conn.disconnect();
        }
    }

    private void onChecked(Update update, boolean prompt, boolean failureMessage, boolean manual) {
        Context app = AppContext.sGetApp();
        int result;
        if (update == null) {
            result = RESULT_FAILED;
        }
        else if (update.getVersionCode() > appVersionCode(app)) {
            result = RESULT_HAS_UPDATE;
        }
        else {
            result = RESULT_NO_UPDATE;
        }
        if (callback != null) {
            callback.dispatch(this, result);
        }
        if (result == RESULT_FAILED) {
            if (failureMessage) {
                AppContext.showMessage("检查更新失败，请检查网络", false);
            }
        }
        else if (result == RESULT_NO_UPDATE) {
            if (manual) {
                AppContext.showMessage("已是最新版本", false);
            }
        }
        else if (prompt && (manual || prefs(app).getInt(KEY_IGNORED, 0) != update.getVersionCode())) {
            showUpdateDialog(update);
        }
    }

    @SuppressWarnings("deprecation")
    private static int appVersionCode(Context app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showUpdateDialog(final Update update) {
        final Activity activity = resumedActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String title = "发现新版本";
        if (update.getVersionName() != null && update.getVersionName().length() > 0) {
            title += " " + update.getVersionName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(update.getUpdateContent())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
                        }
                        catch (ActivityNotFoundException e) {
                            AppContext.showMessage("无法打开更新地址", false);
                        }
                    }
                });
        if (update.isForced()) {
            builder.setCancelable(false);
        }
        else {
            builder.setNegativeButton("以后再说", null);
            if (update.isIgnore()) {
                builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs(activity.getApplicationContext()).edit().putInt(KEY_IGNORED, update.getVersionCode()).apply();
                    }
                });
            }
        }
        builder.show();
    }

    /** Keeps resumedActivity up to date for the running application (registered once per application). */
    private static void trackActivities() {
        Context app = AppContext.sGetApp();
        if (!(app instanceof Application) || app == trackedApp) {
            return;
        }
        trackedApp = (Application) app;
        resumedActivity = new WeakReference<Activity>(null);
        trackedApp.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity.get() == activity) {
                    resumedActivity = new WeakReference<Activity>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
