// Stand-in for the hsh wrapper library: DividerController (pinyin twin rg_fgx), a wrapper around a
// DividerView, a line drawn in one colour.
package hsh.anzh.jb;

import android.content.Context;

public class DividerController extends AndroidView {

    public DividerController(Context context, DividerView view) {
        this(context, view, null);
    }

    public DividerController(Context context, DividerView view, Object tag) {
        super(context, view, tag);
    }

    public void setColor(int color) {
        m_view.setBackgroundColor(color);
    }

    public void rg_n5979(int color) {
        setColor(color);
    }
}
