// Stand-in for the hsh wrapper library: HeaderController (pinyin twin rg_zxgdrq), a wrapper around
// the native vertical scroll container rg_anzhzxgdrq / HeaderView.
package hsh.anzh.jb;

import android.content.Context;

public class HeaderController extends AndroidViewGroup {

    public HeaderController(Context context, rg_anzhzxgdrq view) {
        this(context, view, null);
    }

    public HeaderController(Context context, rg_anzhzxgdrq view, Object tag) {
        super(context, view, tag);
    }
}
