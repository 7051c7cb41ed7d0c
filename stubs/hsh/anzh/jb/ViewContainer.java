// Stand-in for the hsh wrapper library: ViewContainer, a wrapper around a native view group that
// subclasses build on (app.ui.tabs.CardViewWrapper).
package hsh.anzh.jb;

import android.content.Context;
import android.view.ViewGroup;

public class ViewContainer extends AndroidViewGroup {

    public ViewContainer() {
    }

    public ViewContainer(Context context, ViewGroup view, Object tag) {
        super(context, view, tag);
    }
}
