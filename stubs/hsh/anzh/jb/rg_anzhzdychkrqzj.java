// Stand-in for the hsh wrapper library: rg_anzhzdychkrqzj, the native view that hosts a custom
// component (a plain LinearLayout). TabBarView is its English name.
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class rg_anzhzdychkrqzj extends LinearLayout {

    public rg_anzhzdychkrqzj(Context context) {
        super(context);
    }

    public rg_anzhzdychkrqzj(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
