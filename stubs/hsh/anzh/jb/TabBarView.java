// Stand-in for the hsh wrapper library: TabBarView is the English name of rg_anzhzdychkrqzj, the
// native view that hosts a custom component.
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;

public class TabBarView extends rg_anzhzdychkrqzj {

    public TabBarView(Context context) {
        super(context);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
