// Stand-in for the hsh wrapper library: HeaderView is the English name of rg_anzhzxgdrq, the native
// vertical scroll container.
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;

public class HeaderView extends rg_anzhzxgdrq {

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
