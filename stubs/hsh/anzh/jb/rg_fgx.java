// Stand-in for the hsh wrapper library: rg_fgx is the pinyin name of DividerController.
package hsh.anzh.jb;

import android.content.Context;

public class rg_fgx extends DividerController {

    public rg_fgx(Context context, DividerView view, Object tag) {
        super(context, view, tag);
    }

    public static rg_fgx sNewInstance(Context context, Object tag) {
        rg_fgx divider = new rg_fgx(context, new DividerView(context), tag);
        divider.onInitControlContent(context, tag);
        return divider;
    }
}
