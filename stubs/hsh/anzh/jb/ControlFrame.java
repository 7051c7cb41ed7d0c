// Stand-in for the hsh wrapper library: ControlFrame is another name of FrameController.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.FrameLayout;

public class ControlFrame extends FrameController {

    public ControlFrame(Context context, FrameLayout view) {
        super(context, view, null);
    }
}
