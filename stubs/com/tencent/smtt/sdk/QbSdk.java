// Stand-in for the Tencent X5 web engine SDK (com.tencent.smtt.sdk.QbSdk, not served by Maven Central).
// There is no X5 core here: the system WebView is the engine, so init reports the core as ready
// and the view as not being X5.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
