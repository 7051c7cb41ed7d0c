// Stand-in for the hsh wrapper library: rg_wbk is the pinyin name of TabItem.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.TextView;

public class rg_wbk extends TabItem {

    public rg_wbk(Context context, TextView view) {
        super(context, view, null);
    }

    public rg_wbk(Context context, TextView view, Object tag) {
        super(context, view, tag);
    }

    public static rg_wbk sNewInstance(Context context, Object tag) {
        rg_wbk item = new rg_wbk(context, new TextView(context), tag);
        item.onInitControlContent(context, tag);
        return item;
    }
}
