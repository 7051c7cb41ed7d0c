// Stand-in for the hsh wrapper library: rg_anzhzxgdrq, the native vertical scroll container (a plain
// ScrollView). HeaderView is its English name.
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class rg_anzhzxgdrq extends ScrollView {

    public rg_anzhzxgdrq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
