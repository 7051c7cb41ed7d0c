// Stand-in for the hsh wrapper library: FrameView, a native frame layout that layouts declare for a
// FrameController.
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameView extends FrameLayout {

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
