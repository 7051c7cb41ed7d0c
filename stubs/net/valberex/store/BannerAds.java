// Stand-in for the banner-ad service (an outside ad SDK helper): there is no ad service here, so no
// banner is shown and the ad container stays empty.
package net.valberex.store;

import android.app.Activity;

import hsh.anzh.jb.AndroidViewGroup;

public class BannerAds {

    /** Would load a banner ad into adLayout; the stand-in shows none. */
    public static void showBannerAd2(AndroidViewGroup adLayout, Activity activity) {
    }
}
