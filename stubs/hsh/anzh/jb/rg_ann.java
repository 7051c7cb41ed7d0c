// Stand-in for the hsh wrapper library: rg_ann, a wrapper around a native Button. A button is a
// text view, so it has every text member of rg_wbk, plus a tag text the caller can keep with it.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.Button;

public class rg_ann extends rg_wbk {

    /** Tag text the caller keeps with the button. */
    public String rg_n9523;

    public rg_ann(Context context, Button view) {
        super(context, view, null);
    }
}
