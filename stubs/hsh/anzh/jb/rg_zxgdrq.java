// Stand-in for the hsh wrapper library: rg_zxgdrq is the pinyin name of HeaderController.
package hsh.anzh.jb;

import android.content.Context;

public class rg_zxgdrq extends HeaderController {

    public rg_zxgdrq(Context context, rg_anzhzxgdrq view) {
        super(context, view, null);
    }
}
