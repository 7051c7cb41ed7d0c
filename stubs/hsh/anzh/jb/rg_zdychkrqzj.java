// Stand-in for the hsh wrapper library: rg_zdychkrqzj is the pinyin name of ControlBase.
package hsh.anzh.jb;

import android.content.Context;

public class rg_zdychkrqzj extends ControlBase {

    public rg_zdychkrqzj() {
    }

    public rg_zdychkrqzj(Context context, rg_anzhzdychkrqzj view, Object tag) {
        super(context, view, tag);
    }
}
