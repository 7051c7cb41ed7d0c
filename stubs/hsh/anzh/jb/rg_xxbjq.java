// Stand-in for the hsh wrapper library: rg_xxbjq is the pinyin name of LinearController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.LinearLayout;

public class rg_xxbjq extends LinearController {

    public rg_xxbjq(Context context, LinearLayout view) {
        super(context, view, null);
    }

    public rg_xxbjq(Context context, LinearLayout view, Object tag) {
        super(context, view, tag);
    }

    public static rg_xxbjq sNewInstance(Context context, Object tag) {
        rg_xxbjq controller = new rg_xxbjq(context, new LinearLayout(context), tag);
        controller.onInitControlContent(context, tag);
        return controller;
    }
}
