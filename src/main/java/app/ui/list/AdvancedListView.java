/*
 * Wraps a RecyclerView as an ItemListViewBase control and adds scroll reporting, a divider switch
 * and scroll-bar switches. The constructor hooks the RecyclerView's scroll callback to
 * fireScrolled, which hands dx and dy, with the tag given in setScrollListener, to the current
 * listener. The smooth-scroll-bar flag is stored, so setLayoutManager and setSmoothScrollEnabled
 * apply it whichever of them runs first.
 */
package app.ui.list;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Advanced list box: a RecyclerView control created in code, filling its
 * parent. Scrolls are reported to the ScrollListener listener with the scrolled distance.
 */
public class AdvancedListView extends ItemListViewBase {

    public interface ScrollListener {
        public int dispatch(AdvancedListView listView, int tag, int dx, int dy);
    }

    private ScrollListener scrollListener;
    private int scrollTag;
    /**
     * Non-null exactly while a divider is attached; setDividerVisible uses it to add at most one
     * decoration and to remove that same one.
     */
    private DividerItemDecoration divider;
    /**
     * Applied to any LinearLayoutManager, which includes GridLayoutManager, both when a manager is
     * set and when this flag changes.
     */
    private boolean smoothScrollEnabled = true;

    public AdvancedListView(Context context, RecyclerView view, Object tag) {
        super(context, view, tag);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The listener's return value is dropped here.
                fireScrolled(dx, dy);
            }
        });
    }

    public static AdvancedListView sNewInstance(Context context, Object tag) {
        AdvancedListView list = new AdvancedListView(context, new RecyclerView(context), tag);
        list.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        list.onInitControlContent(context, tag);
        return list;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(smoothScrollEnabled);
        }
        GetRecyclerView().setLayoutManager(layoutManager);
    }

    public void setHorizontalScrollBarEnabled(boolean enabled) {
        GetView().setHorizontalScrollBarEnabled(enabled);
    }

    public void setVerticalScrollBarEnabled(boolean enabled) {
        GetView().setVerticalScrollBarEnabled(enabled);
    }

    /** A divider line between items, along the layout manager's orientation. */
    public void setDividerVisible(boolean visible) {
        RecyclerView view = GetRecyclerView();
        if (visible && divider == null) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            // Orientation is read once, when the divider is created. A LinearLayoutManager's
            // HORIZONTAL (0) or VERTICAL (1) matches DividerItemDecoration's constants, and any
            // other manager or none gives vertical. A later layout manager change keeps the
            // divider's orientation until it is hidden and shown again.
            int orientation = layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).getOrientation() : DividerItemDecoration.VERTICAL;
            divider = new DividerItemDecoration(getContext(), orientation);
            view.addItemDecoration(divider);
        }
        else if (!visible && divider != null) {
            view.removeItemDecoration(divider);
            divider = null;
        }
    }

    /** Smooth scroll bar: its size and position follow pixels scrolled rather than item counts. */
    public void setSmoothScrollEnabled(boolean enabled) {
        smoothScrollEnabled = enabled;
        RecyclerView.LayoutManager layoutManager = GetRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(enabled);
        }
    }

    public void setScrollListener(ScrollListener listener, int tag) {
        synchronized (this) {
            scrollListener = listener;
            scrollTag = tag;
        }
    }

    public int fireScrolled(int dx, int dy) {
        ScrollListener listener;
        int tag;
        // Listener and tag are copied together under the lock so they always match, and the
        // callback runs outside it. Returns 0 when no listener is set.
        synchronized (this) {
            listener = scrollListener;
            tag = scrollTag;
        }
        return (null != listener ? listener.dispatch(this, tag, dx, dy) : 0);
    }
}
