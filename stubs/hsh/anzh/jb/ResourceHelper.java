// Stand-in for the hsh wrapper library: ResourceHelper, ids of the app's layouts and views looked
// up by name.
package hsh.anzh.jb;

import android.content.Context;

public class ResourceHelper {

    /** The id of the layout with that name; 0 when there is none. */
    public static int getLayoutId(String name) {
        Context app = AppContext.sGetApp();
        return app.getResources().getIdentifier(name, "layout", app.getPackageName());
    }

    /** The view id (R.id) with that name; 0 when there is none. */
    public static int getViewId(String name) {
        Context app = AppContext.sGetApp();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }
}
