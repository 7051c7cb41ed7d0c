// Stand-in for the hsh wrapper library: ResourceUtil (pinyin twin rg_zyfshgjl), the id of an image
// resource of the app looked up by its name.
package hsh.anzh.jb;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {

    /** The drawable with that name, else the mipmap with that name; 0 when there is neither. */
    public static int getResourceId(String name) {
        Context app = AppContext.sGetApp();
        Resources resources = app.getResources();
        int id = resources.getIdentifier(name, "drawable", app.getPackageName());
        if (id == 0) {
            id = resources.getIdentifier(name, "mipmap", app.getPackageName());
        }
        return id;
    }

    public static int rg_n4333(String name) {
        return getResourceId(name);
    }
}
