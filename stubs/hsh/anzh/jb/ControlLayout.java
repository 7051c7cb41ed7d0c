// Stand-in for the hsh wrapper library: ControlLayout is another name of LinearController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.LinearLayout;

public class ControlLayout extends LinearController {

    public ControlLayout(Context context, LinearLayout view) {
        super(context, view, null);
    }
}
