package app.ui.list;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Advanced list box (pinyin "高级列表框"): a RecyclerView control created in code, filling its
 * parent. Scrolls are reported to the re_n19202 listener with the scrolled distance.
 */
public class rg_gjlbk extends ItemListAdapterBase {

    public interface re_n19202 {
        public int dispatch(rg_gjlbk listView, int tag, int dx, int dy);
    }

    private re_n19202 scrollListener;
    private int scrollTag;
    private DividerItemDecoration divider;
    private boolean smoothScrollEnabled = true;

    public rg_gjlbk(Context context, RecyclerView view, Object tag) {
        super(context, view, tag);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                fireScrolled(dx, dy);
            }
        });
    }

    public static rg_gjlbk sNewInstance(Context context, Object tag) {
        rg_gjlbk list = new rg_gjlbk(context, new RecyclerView(context), tag);
        list.setLayoutSize(-1, -1);
        list.onInitControlContent(context, tag);
        return list;
    }

    /** Sets the adapter and makes this list its parentAdapter. */
    public void rg_n19225(DataListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setSmoothScrollbarEnabled(smoothScrollEnabled);
        }
        GetRecyclerView().setLayoutManager(layoutManager);
    }

    public void rg_n19219(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    /** Horizontal scroll bar. */
    public void rg_n6788(boolean enabled) {
        GetView().setHorizontalScrollBarEnabled(enabled);
    }

    /** Vertical scroll bar. */
    public void rg_n6791(boolean enabled) {
        GetView().setVerticalScrollBarEnabled(enabled);
    }

    /** A divider line between items, along the layout manager's orientation. */
    public void setDividerVisible(boolean visible) {
        RecyclerView view = GetRecyclerView();
        if (visible && divider == null) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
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

    public void rl_gjlbk_n19202(re_n19202 listener, int tag) {
        synchronized (this) {
            scrollListener = listener;
            scrollTag = tag;
        }
    }

    public int fireScrolled(int dx, int dy) {
        re_n19202 listener;
        int tag;
        synchronized (this) {
            listener = scrollListener;
            tag = scrollTag;
        }
        return (null != listener ? listener.dispatch(this, tag, dx, dy) : 0);
    }
}
