// Stand-in for the hsh wrapper library: LogUtil, debug output to the Android log.
package hsh.anzh.jb;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        Log.d("hsh", String.valueOf(message));
    }
}
