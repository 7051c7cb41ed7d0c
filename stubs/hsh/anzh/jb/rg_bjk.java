// Stand-in for the hsh wrapper library: rg_bjk is the pinyin name of EditControl.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.EditText;

public class rg_bjk extends EditControl {

    public rg_bjk(Context context, EditText view) {
        super(context, view, null);
    }
}
