// Stand-in for the hsh wrapper library: rg_zhbjq is the pinyin name of FrameController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.FrameLayout;

public class rg_zhbjq extends FrameController {

    public rg_zhbjq(Context context, FrameLayout view) {
        super(context, view, null);
    }

    public rg_zhbjq(Context context, FrameLayout view, Object tag) {
        super(context, view, tag);
    }

    public static rg_zhbjq sNewInstance(Context context, Object tag) {
        rg_zhbjq controller = new rg_zhbjq(context, new FrameLayout(context), tag);
        controller.onInitControlContent(context, tag);
        return controller;
    }
}
