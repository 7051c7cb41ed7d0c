// Stand-in for the hsh wrapper library: rg_tpk is the pinyin name of ImageController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ImageView;

public class rg_tpk extends ImageController {

    public rg_tpk(Context context, ImageView view) {
        super(context, view, null);
    }

    public rg_tpk(Context context, ImageView view, Object tag) {
        super(context, view, tag);
    }

    public static rg_tpk sNewInstance(Context context, Object tag) {
        rg_tpk image = new rg_tpk(context, new ImageView(context), tag);
        image.onInitControlContent(context, tag);
        return image;
    }
}
