// Stand-in for the hsh wrapper library: LinearController (pinyin twin rg_xxbjq), a wrapper around
// a native LinearLayout.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearController extends AndroidViewGroup {

    public LinearController(Context context, LinearLayout view) {
        this(context, view, null);
    }

    public LinearController(Context context, LinearLayout view, Object tag) {
        super(context, view, tag);
    }

    public static LinearController sNewInstance(Context context, Object tag) {
        LinearController controller = new LinearController(context, new LinearLayout(context), tag);
        controller.onInitControlContent(context, tag);
        return controller;
    }

    public LinearLayout GetLinearLayout() {
        return (LinearLayout) m_view;
    }

    /** 0 is HORIZONTAL, 1 VERTICAL. */
    public void setOrientation(int orientation) {
        ((LinearLayout) m_view).setOrientation(orientation);
    }

    public void rg_n2183(int orientation) {
        setOrientation(orientation);
    }

    public void setGravity(int gravity) {
        ((LinearLayout) m_view).setGravity(gravity);
    }

    /** Vertical gravity of the children. */
    public void rg_n2201(int gravity) {
        ((LinearLayout) m_view).setVerticalGravity(gravity);
    }

    /** Horizontal gravity of the children. */
    public void rg_n2199(int gravity) {
        ((LinearLayout) m_view).setHorizontalGravity(gravity);
    }

    public void setLayoutMode(int gravity) {
        rg_n2199(gravity);
    }

    /** Adds a child that takes the given weight of the free space along the orientation. */
    public void addChild(AndroidView child, double weight) {
        child.layoutWeight = weight;
        if (((LinearLayout) m_view).getOrientation() == LinearLayout.VERTICAL) {
            child.layoutHeight = 0;
        }
        else {
            child.layoutWidth = 0;
        }
        addChild(child, null);
    }

    public void rg_n2212(AndroidView child, double weight) {
        addChild(child, weight);
    }

    public void setDescendantFocusability(int focusability) {
        ((LinearLayout) m_view).setDescendantFocusability(focusability);
    }
}
