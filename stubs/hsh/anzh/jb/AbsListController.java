// Stand-in for the hsh wrapper library: the common part of the list controls InnerList (a ListView)
// and rg_zdybg (a GridView): the adapter, whose rows the create-item-view listener builds, and the
// row events (tap, long press, drag across rows, scroll at rest at an edge).
package hsh.anzh.jb;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

public abstract class AbsListController extends AndroidView implements rg_lbzjjchl, rg_kpqzjjchl {

    protected final ListItemAdapter adapter = new ListItemAdapter(this);

    /** When false, touch moves no longer scroll the list (rg_zdybg.rg_n4184). */
    protected boolean scrollEnabled = true;

    private int dragDownX;
    private int dragDownY;
    private int dragIndex = AdapterView.INVALID_POSITION;
    private int lastMoveDy;

    public AbsListController(Context context, AbsListView view, Object tag) {
        super(context, view, tag);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                fireItemClick(position);
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                return fireItemLongClick(position);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onListTouch((AbsListView) v, event);
            }
        });
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView list, int scrollState) {
                onListScrollStateChanged(list, scrollState);
            }

            @Override
            public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public ListItemAdapter getAdapter() {
        return adapter;
    }

    /** Tells the list its items changed (rows are built again); with false, that they are no longer valid. */
    public void notifyChanged(boolean changed) {
        if (changed) {
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.notifyDataSetInvalidated();
        }
    }

    /** Dispatches the create-item-view listener for the holder; the subclass holds the listener. */
    protected abstract int fireCreateItemView(ItemHolder holder);

    /** The native view of one row, built by the create-item-view listener; an empty view when it set none. */
    View createItemView(int position, Object item) {
        ItemHolder holder = new rg_dxshjkpxx(item, position);
        fireCreateItemView(holder);
        AndroidView row = holder.getItemView();
        return row == null ? new View(m_view.getContext()) : row.GetView();
    }

    private boolean onListTouch(AbsListView list, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragDownX = x;
                dragDownY = y;
                lastMoveDy = 0;
                dragIndex = list.pointToPosition(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                lastMoveDy = y - dragDownY;
                int index = list.pointToPosition(x, y);
                if (index != AdapterView.INVALID_POSITION && index != dragIndex) {
                    int previous = dragIndex;
                    dragIndex = index;
                    fireDrag(index, previous, dragDownX);
                }
                return !scrollEnabled;
            default:
                break;
        }
        return false;
    }

    /** A scroll that comes to rest at the top reports edge -1, at the bottom 1. */
    private void onListScrollStateChanged(AbsListView list, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        boolean atTop = !list.canScrollList(-1);
        boolean atBottom = !list.canScrollList(1);
        if (atTop && atBottom) {
            // All rows fit: the edge is the one the finger pulled towards.
            fireSwipe(scrollState, lastMoveDy < 0 ? 1 : -1);
        }
        else if (atTop) {
            fireSwipe(scrollState, -1);
        }
        else if (atBottom) {
            fireSwipe(scrollState, 1);
        }
    }

    private OnDragListener dragListener;
    private int dragListenerTag;

    public void setOnDragListener(OnDragListener listener, int tag) {
        synchronized (this) {
            dragListener = listener;
            dragListenerTag = tag;
        }
    }

    public void rl_lbzjjchl_n4075(rg_lbzjjchl.re_n4075 listener, int tag) {
        setOnDragListener(listener, tag);
    }

    protected int fireDrag(int currentIndex, int previousIndex, int downX) {
        OnDragListener listener;
        int tag;
        synchronized (this) {
            listener = dragListener;
            tag = dragListenerTag;
        }
        return listener == null ? 0 : listener.dispatch(this, tag, currentIndex, previousIndex, downX);
    }

    private OnSwipeListener swipeListener;
    private int swipeListenerTag;

    public void setOnSwipeListener(OnSwipeListener listener, int tag) {
        synchronized (this) {
            swipeListener = listener;
            swipeListenerTag = tag;
        }
    }

    public void rl_lbzjjchl_n4079(rg_lbzjjchl.re_n4079 listener, int tag) {
        setOnSwipeListener(listener, tag);
    }

    protected int fireSwipe(int scrollState, int edge) {
        OnSwipeListener listener;
        int tag;
        synchronized (this) {
            listener = swipeListener;
            tag = swipeListenerTag;
        }
        return listener == null ? 0 : listener.dispatch(this, tag, scrollState, edge);
    }

    private OnItemClickListener itemClickListener;
    private int itemClickListenerTag;

    public void setOnItemClickListener(OnItemClickListener listener, int tag) {
        synchronized (this) {
            itemClickListener = listener;
            itemClickListenerTag = tag;
        }
    }

    public void rl_kpqzjjchl_n4052(rg_kpqzjjchl.re_n4052 listener, int tag) {
        setOnItemClickListener(listener, tag);
    }

    protected int fireItemClick(int index) {
        OnItemClickListener listener;
        int tag;
        synchronized (this) {
            listener = itemClickListener;
            tag = itemClickListenerTag;
        }
        return listener == null ? 0 : listener.dispatch(this, tag, index);
    }

    private OnItemLongClickListener itemLongClickListener;
    private int itemLongClickListenerTag;

    public void setOnItemLongClickListener(OnItemLongClickListener listener, int tag) {
        synchronized (this) {
            itemLongClickListener = listener;
            itemLongClickListenerTag = tag;
        }
    }

    public void rl_kpqzjjchl_n4054(rg_kpqzjjchl.re_n4054 listener, int tag) {
        setOnItemLongClickListener(listener, tag);
    }

    /** True when a listener took the long press (then no tap follows). */
    protected boolean fireItemLongClick(int index) {
        OnItemLongClickListener listener;
        int tag;
        synchronized (this) {
            listener = itemLongClickListener;
            tag = itemLongClickListenerTag;
        }
        if (listener == null) {
            return false;
        }
        listener.dispatch(this, tag, index);
        return true;
    }
}
