// Stand-in for the hsh wrapper library: DensityUtils (pinyin twin rg_zyglq), dp to px through the
// display density of the application's resources.
package hsh.anzh.jb;

public class DensityUtils {

    /** The pixel count for dp density-independent pixels, rounded to a whole pixel. */
    public static double dpToPx(double dp) {
        return Math.round(dp * AppContext.sGetApp().getResources().getDisplayMetrics().density);
    }

    public static double rg_n4300(double dp) {
        return dpToPx(dp);
    }
}
