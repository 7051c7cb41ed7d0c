// Stand-in for the hsh wrapper library: HintTextView is another name of TabItem, the TextView
// wrapper.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.TextView;

public class HintTextView extends TabItem {

    public HintTextView(Context context, TextView view) {
        super(context, view, null);
    }
}
