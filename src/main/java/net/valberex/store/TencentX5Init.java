/*
 * Prepares the X5 browser core through QbSdk with one static call. The caller supplies the
 * ActivityLauncher as context and gets no completion notice, because null is passed where the
 * callback goes.
 */
package net.valberex.store;

import com.tencent.smtt.sdk.QbSdk;

import hsh.anzh.jb.ActivityLauncher;
import hsh.anzh.jb.LogUtil;

public class TencentX5Init
{


    public static void initX5(ActivityLauncher context){


        // the callback is built but not handed to the SDK
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished(){
                LogUtil.log("onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5Core){
                LogUtil.log("onViewInitFinished:" + isX5Core);
            }
        };

        QbSdk.initX5Environment(context, null);
    }


}
