// Stand-in for the hsh wrapper library's app-update module (over the UpdatePlugin library, not served by
// any registry): UpdateInfoHelper, static setters that fill an Update.
package hsh.anzh.gn.yygx;

import org.lzh.framework.updatepluginlib.model.Update;

public class UpdateInfoHelper {

    public static void setUpdateContent(Update update, String content) {
        update.setUpdateContent(content);
    }

    /** A forced update: the dialog offers no way around it. */
    public static void setUpdateIsPass(Update update, boolean forced) {
        update.setForced(forced);
    }

    public static void setVersionCode(Update update, int versionCode) {
        update.setVersionCode(versionCode);
    }

    public static void setUpdateUrl(Update update, String url) {
        update.setUpdateUrl(url);
    }

    public static void setVersionName(Update update, String versionName) {
        update.setVersionName(versionName);
    }

    /** Whether the dialog offers to ignore this version. */
    public static void setIgnoreAble(Update update, boolean ignoreAble) {
        update.setIgnore(ignoreAble);
    }

    public static void setMd5(Update update, String md5) {
        update.setMd5(md5);
    }
}
