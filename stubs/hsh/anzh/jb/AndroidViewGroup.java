// Stand-in for the hsh wrapper library: AndroidViewGroup, a wrapper around a native ViewGroup that
// holds child wrappers.
package hsh.anzh.jb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AndroidViewGroup extends AndroidView {

    public AndroidViewGroup() {
    }

    public AndroidViewGroup(Context context, ViewGroup view, Object tag) {
        super(context, view, tag);
    }

    /** Adds the child's view; with a non-null anchor the child goes in before the anchor's view. */
    public void addChild(AndroidView child, Object anchor) {
        View view = child.GetView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup group = (ViewGroup) m_view;
        int index = -1;
        if (anchor instanceof AndroidView) {
            index = group.indexOfChild(((AndroidView) anchor).GetView());
        }
        // Sizes no setter gave take the parent's default, as ViewGroup.addView(View) does:
        // a vertical LinearLayout's child fills the width, a FrameLayout's fills the frame.
        boolean vertical = group instanceof LinearLayout && ((LinearLayout) group).getOrientation() == LinearLayout.VERTICAL;
        boolean frame = group instanceof FrameLayout;
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                child.layoutWidth != UNSET ? child.layoutWidth : (vertical || frame ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT),
                child.layoutHeight != UNSET ? child.layoutHeight : (frame ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        group.addView(view, index, lp);
        child.applyLayout();
    }

    public void rg_n7153(AndroidView child, Object anchor) {
        addChild(child, anchor);
    }

    public void attachView(AndroidView child, Object anchor) {
        addChild(child, anchor);
    }

    public void addView(AndroidView child, Object anchor) {
        addChild(child, anchor);
    }

    public void setClipToPadding(boolean clip) {
        ((ViewGroup) m_view).setClipToPadding(clip);
    }

    public void removeAllChildren() {
        ((ViewGroup) m_view).removeAllViews();
    }

    public void setClipChildren(boolean clip) {
        ((ViewGroup) m_view).setClipChildren(clip);
    }

    /** Removes every child view (used when the page goes away). */
    public void release() {
        removeAllChildren();
    }
}
