// Stand-in for the hsh wrapper library: AppContext (pinyin twin rg_yychx), the application-wide
// helpers: the application context, the UI thread and toasts.
package hsh.anzh.jb;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class AppContext {

    /** The running application, as the Android runtime reports it. */
    public static Context sGetApp() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context getContext() {
        return sGetApp();
    }

    public static Context get() {
        return sGetApp();
    }

    public static Context rg_n31() {
        return sGetApp();
    }

    public static Resources rg_n41() {
        return sGetApp().getResources();
    }

    public static boolean sIsUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void sRunOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A toast, long when the flag is true; shown from any thread. */
    public static void showMessage(final String message, final boolean longTime) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(sGetApp(), message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (sIsUiThread()) {
            show.run();
        }
        else {
            sRunOnUiThread(show);
        }
    }

    public static void showToast(String message, boolean longTime) {
        showMessage(message, longTime);
    }

    public static void rg_n32(String message, boolean longTime) {
        showMessage(message, longTime);
    }

    /** Writes the text to the log (and shows it as a toast when the flag is true). */
    public static void debugOutput(String text, boolean show) {
        android.util.Log.d("AppContext", text);
        if (show) {
            showMessage(text, false);
        }
    }

    public static String getVersionName() {
        Context app = sGetApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        }
        catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        Context app = sGetApp();
        return String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }
}
