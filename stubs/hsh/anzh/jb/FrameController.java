// Stand-in for the hsh wrapper library: FrameController (pinyin twin rg_zhbjq), a wrapper around a
// native FrameLayout.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.FrameLayout;

public class FrameController extends AndroidViewGroup {

    public FrameController(Context context, FrameLayout view) {
        this(context, view, null);
    }

    public FrameController(Context context, FrameLayout view, Object tag) {
        super(context, view, tag);
    }

    public static FrameController sNewInstance(Context context, Object tag) {
        FrameController controller = new FrameController(context, new FrameLayout(context), tag);
        controller.onInitControlContent(context, tag);
        return controller;
    }

    /** The frame drawn as a line of this thickness in px. */
    public void setLineWidth(int px) {
        setHeight(px);
    }

    /** Adds a child placed by the horizontal and the vertical gravity given. */
    public void addChild(AndroidView child, int horizontalGravity, int verticalGravity) {
        child.layoutGravity = horizontalGravity | verticalGravity;
        addChild(child, null);
    }

    public void rg_n2231(AndroidView child, int horizontalGravity, int verticalGravity) {
        addChild(child, horizontalGravity, verticalGravity);
    }
}
