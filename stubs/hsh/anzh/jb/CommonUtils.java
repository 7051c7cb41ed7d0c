// Stand-in for the hsh wrapper library: CommonUtils (pinyin twin rg_chygn, "常用功能"), common
// helpers: a short toast message, shown from any thread.
package hsh.anzh.jb;

public class CommonUtils {

    public static void showMessage(String message) {
        AppContext.showMessage(message, false);
    }

    public static void rg_n15112(String message) {
        showMessage(message);
    }
}
