// Stand-in for the hsh wrapper library: rg_hxgdrq is the pinyin name of ScrollPanel.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class rg_hxgdrq extends ScrollPanel {

    public rg_hxgdrq(Context context, HorizontalScrollView view, Object tag) {
        super(context, view, tag);
    }

    public static rg_hxgdrq sNewInstance(Context context, Object tag) {
        rg_hxgdrq panel = new rg_hxgdrq(context, new HorizontalScrollView(context), tag);
        panel.onInitControlContent(context, tag);
        return panel;
    }
}
