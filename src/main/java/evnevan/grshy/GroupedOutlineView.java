/*
 * Builds a multi-column vertical grid from AdvancedListView, SpanSizeGridLayoutManager and a
 * GoodsAdapter, three columns by default. It re-publishes adapter clicks, long clicks and list
 * scrolling through five listener kinds of its own. The constructors wire the adapter's callbacks
 * through handleItemClick and handleItemSelect, and scrolling goes through handleScroll, which
 * also reports the top and bottom edges. rg_n1854 creates the list and the layout manager, so
 * setSpanCount can only run after it. setHeaderEnabled keeps headerEnabled and adapter.showHeader
 * equal, and getSpanSize reads the flag to widen position 0 to the full row.
 */
package evnevan.grshy;

import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_zdychkrqzj;
import app.ui.list.SpanSizeGridLayoutManager;
import app.ui.list.AdvancedListView;

/**
 * 抽象表格功能的列表效果。
 * 
 */
public class GroupedOutlineView extends rg_zdychkrqzj {
    public GoodsAdapter adapter;
    public AdvancedListView listView;
    public SpanSizeGridLayoutManager layoutManager;
    /**
     * Column count shared by the layout manager, the adapter and getSpanSize. Before rg_n1854 the
     * field alone sets the starting column count; after it, change the count only through
     * setSpanCount so all three stay equal.
     */
    public int spanCount;
    /**
     * Starts false, so getSpanSize gives every position one span until setHeaderEnabled(true) is
     * called.
     */
    protected boolean headerEnabled;
    /**
     * Each listener is paired with a tag field written in the same synchronized block, so dispatch
     * always sees a matching pair.
     */
    private BottomReachedListener bottomListener;
    private int bottomListenerTag;
    private TopReachedListener topListener;
    private int topListenerTag;
    private ItemClickListener itemClickListener;
    private int itemClickListenerTag;
    private ItemSelectListener itemSelectListener;
    private int itemSelectListenerTag;
    private ScrollListener scrollListener;
    private int scrollListenerTag;

    /**
     * Sets up the same adapter and callbacks as the three-argument constructor, but passes no
     * context or view up to rg_zdychkrqzj.
     */
    public GroupedOutlineView() {
        this.adapter = new GoodsAdapter();
        this.spanCount = 3;
		this.headerEnabled = false;
        adapter.setStableIds(false);
        // Routing through the protected handle methods lets a subclass intercept adapter clicks
        // and long clicks before any listener sees them.
        adapter.setClickCallback(new GoodsAdapter.ClickCallback() {
			@Override
			public int dispatch(GoodsAdapter adapter, int tag, int position) {
                return handleItemClick(adapter, tag, position);
			}
		}, 0);
        adapter.setLongClickCallback(new GoodsAdapter.LongClickCallback() {
			@Override
			public int dispatch(GoodsAdapter adapter, int tag, int position) {
                return handleItemSelect(adapter, tag, position);
			}
		}, 0);
    }

    public GroupedOutlineView(android.content.Context context, rg_anzhzdychkrqzj view) {
        this(context, view, null);
    }

    public GroupedOutlineView(android.content.Context context, rg_anzhzdychkrqzj view, Object tag) {
        super(context, view, tag);
        this.adapter = new GoodsAdapter();
        this.spanCount = 3;
		this.headerEnabled = false;
        adapter.setStableIds(false);
        adapter.setClickCallback(new GoodsAdapter.ClickCallback() {
			@Override
			public int dispatch(GoodsAdapter adapter, int tag, int position) {
                return handleItemClick(adapter, tag, position);
			}
		}, 0);
        adapter.setLongClickCallback(new GoodsAdapter.LongClickCallback() {
			@Override
			public int dispatch(GoodsAdapter adapter, int tag, int position) {
                return handleItemSelect(adapter, tag, position);
			}
		}, 0);
    }

    /**
     * Creates a fresh rg_anzhzdychkrqzj for the context and ends in the three-argument factory
     * with a null tag.
     */
    public static GroupedOutlineView sNewInstance(android.content.Context context) {
        return GroupedOutlineView.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context));
    }

    public static GroupedOutlineView sNewInstance(android.content.Context context, Object tag) {
        return GroupedOutlineView.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), tag);
    }

    public static GroupedOutlineView sNewInstanceAndAttachView(android.content.Context context, rg_anzhzdychkrqzj view) {
        return GroupedOutlineView.sNewInstanceAndAttachView(context, view, null);
    }

    /**
     * Also calls onInitControlContent, which a plain new does not.
     */
    public static GroupedOutlineView sNewInstanceAndAttachView(android.content.Context context, rg_anzhzdychkrqzj view, Object tag) {
		final GroupedOutlineView instance = new GroupedOutlineView(context, view, tag);
        instance.onInitControlContent(context, tag);
        return instance;
    }

    public rg_anzhzdychkrqzj GetMoveListView() {
        return (rg_anzhzdychkrqzj)this.GetView();
    }

	/**
	 * Enabling also calls insertItem on the adapter. Disabling only clears the two flags and does
	 * not reverse that call.
	 */
	public void setHeaderEnabled(boolean enable) {
		// Both flags change together, so the adapter's showHeader and the span rule in getSpanSize
		// agree on whether position 0 fills the row.
		if (enable) {
			this.headerEnabled = true;
			this.adapter.showHeader = true;
			this.adapter.insertItem("表项：", -1, true);
		}
		else {
			this.headerEnabled = false;
			this.adapter.showHeader = false;
		}
	}

    /**
     * Dereferences layoutManager, which is null until rg_n1854 has run. Example: setSpanCount(4)
     * with the header enabled makes position 0 span 4 columns and each later item 1, so four items
     * share each row below it.
     */
    public void setSpanCount(int spanCount) {
        this.layoutManager.setSpanCount(spanCount);
        this.adapter.spanCount = spanCount;
		this.spanCount = spanCount;
    }

    /**
     * Snapshots listener and tag under the lock and dispatches outside it. Returns the listener's
     * result, or 0 with no listener.
     */
    public int fireBottomReached() {
		BottomReachedListener listener;
		int tag;
		synchronized (this) {
			listener = this.bottomListener;
			tag = this.bottomListenerTag;
		}
		return (null != listener ? listener.dispatch(this, tag) : 0);
    }

    public int fireTopReached() {
		TopReachedListener listener;
		int tag;
		synchronized (this) {
			listener = this.topListener;
			tag = this.topListenerTag;
		}
		return (null != listener ? listener.dispatch(this, tag) : 0);
    }

    public int fireItemClick(int position) {
		ItemClickListener listener;
		int tag;
		synchronized (this) {
			listener = this.itemClickListener;
			tag = this.itemClickListenerTag;
		}
		return (null != listener ? listener.dispatch(this, tag, position) : 0);
    }

    public int fireItemSelect(int position) {
		ItemSelectListener listener;
		int tag;
		synchronized (this) {
			listener = this.itemSelectListener;
			tag = this.itemSelectListenerTag;
		}
		return (null != listener ? listener.dispatch(this, tag, position) : 0);
    }

    public int fireScrolled(int totalDx, int totalDy) {
		ScrollListener listener;
		int tag;
		synchronized (this) {
			listener = this.scrollListener;
			tag = this.scrollListenerTag;
		}
		return (null != listener ? listener.dispatch(this, tag, totalDx, totalDy) : 0);
    }

    /**
     * The scroll listener always fires first. The bottom test wins: when content fits and the view
     * cannot scroll either way, only fireBottomReached runs. Example: at the very top with rows
     * below, canScrollVertically(1) is true and (-1) false, so fireTopReached runs. Always returns
     * 0.
     */
    protected int handleScroll(AdvancedListView listView, int tag, int totalDx, int totalDy) {
        this.fireScrolled(totalDx, totalDy);
        if (!listView.GetView().canScrollVertically(1)) {
			fireBottomReached();
		}
        else if (!listView.GetView().canScrollVertically(-1)) {
			fireTopReached();
		}
        return 0;
    }

    /**
     * With the default spanCount of 3, enabling the header gives position 0 three spans, so items
     * 1 to 3 fill the next row. With it disabled, position 0 takes one span beside items 1 and 2.
     */
    protected int getSpanSize(SpanSizeGridLayoutManager layoutManager, int tag, int position) {
		// 第一项视为表头，占满整行：
		return (this.headerEnabled && 0 == position ? this.spanCount : 1);
    }

    /**
     * Ignores the adapter and tag and drops fireItemClick's result.
     */
    protected int handleItemClick(GoodsAdapter adapter, int tag, int position) {
        this.fireItemClick(position);
        return 0;
    }

    protected int handleItemSelect(GoodsAdapter adapter, int tag, int position) {
        this.fireItemSelect(position);
        return 0;
    }

    /**
     * GetView must be non-null, since the list is built from its context. No header item is
     * inserted here; that happens only in setHeaderEnabled(true).
     */
    @Override
    protected void rg_n1854(android.content.Context context, Object tag) {
        super.rg_n1854(context, tag);
        this.listView = AdvancedListView.sNewInstance(this.GetView().getContext(), null);
        listView.setScrollListener(new AdvancedListView.ScrollListener() {
				@Override
				public int dispatch(AdvancedListView list, int tag, int dx, int dy) {
        			return handleScroll(list, tag, dx, dy);
				}
			}, 0);
        rg_n5976().rg_n7153(this.listView, null);
        this.listView.setAdapter(this.adapter);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        // Reads this.spanCount at this moment, so assigning the field before rg_n1854 runs changes
        // the starting column count.
        this.layoutManager = new SpanSizeGridLayoutManager(this.rg_n6996(), this.spanCount, SpanSizeGridLayoutManager.VERTICAL, false);
        this.layoutManager.setSpanIndexCacheEnabled(true);
        this.layoutManager.setSpanSizeListener(new SpanSizeGridLayoutManager.SpanSizeListener() {
				@Override
				public int dispatch(SpanSizeGridLayoutManager layoutManager, int tag, int position) {
        			return getSpanSize(layoutManager, tag, position);
				}
			}, 0);
        this.listView.setLayoutManager(this.layoutManager);
    }

    /**
     * Passing null removes the listener; fireBottomReached then returns 0.
     */
    public void setBottomReachedListener(BottomReachedListener listener, int tag) {
		synchronized (this) {
			this.bottomListener = listener;
			this.bottomListenerTag = tag;
		}
    }

    public void setTopReachedListener(TopReachedListener listener, int tag) {
		synchronized (this) {
			this.topListener = listener;
			this.topListenerTag = tag;
		}
    }

    public void setItemClickListener(ItemClickListener listener, int tag) {
		synchronized (this) {
			this.itemClickListener = listener;
			this.itemClickListenerTag = tag;
		}
    }

    public void setItemSelectListener(ItemSelectListener listener, int tag) {
		synchronized (this) {
			this.itemSelectListener = listener;
			this.itemSelectListenerTag = tag;
		}
    }

    public void setScrollListener(ScrollListener listener, int tag) {
		synchronized (this) {
			this.scrollListener = listener;
			this.scrollListenerTag = tag;
		}
    }

    /**
     * These results reach only direct callers of the fire methods; handleScroll and the handle
     * methods discard them.
     */
    public interface BottomReachedListener {
        public int dispatch(GroupedOutlineView sender, int tag);
    }

    public interface TopReachedListener {
        public int dispatch(GroupedOutlineView sender, int tag);
    }

    public interface ItemClickListener {
        public int dispatch(GroupedOutlineView sender, int tag, int itemIndex);
    }

    public interface ItemSelectListener {
        public int dispatch(GroupedOutlineView sender, int tag, int itemIndex);
    }

    public interface ScrollListener {
        public int dispatch(GroupedOutlineView sender, int tag, int totalDx, int totalDy);
    }
}
