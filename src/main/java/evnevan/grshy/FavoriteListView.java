/*
 * Wraps a vertical list built from AdvancedListView, SpanSizeGridLayoutManager and a
 * GoodsDetailAdapter, and re-publishes its events through five listener kinds of its own. Each
 * constructor wires the adapter's click and long-click callbacks. These go through handleItemClick
 * and handleItemSelect to fireItemClick and fireItemSelect. List scrolling goes through
 * handleScroll, which also reports the top and bottom edges. The list, the layout manager and the
 * first item are only created in rg_n1854, so listView and layoutManager stay null until it has
 * run. Each listener is stored with an int tag that is handed back on every dispatch, and each
 * pair is written under the instance monitor.
 */
package evnevan.grshy;

import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_zdychkrqzj;
import app.ui.list.SpanSizeGridLayoutManager;
import app.ui.list.AdvancedListView;

/**
 * 抽象表项、表格功能的列表效果。
 * 
 */
public class FavoriteListView extends rg_zdychkrqzj {
    /**
     * Created in each constructor, so it exists before rg_n1854 binds it to listView; its click
     * and long-click callbacks are registered with tag 0.
     */
    public GoodsDetailAdapter adapter;
    public AdvancedListView listView;
    public SpanSizeGridLayoutManager layoutManager;
    /**
     * Span count that getSpanSize gives position 0; it stays 1 and the layout manager is also
     * built with 1 span, so each row holds one item and position 0 is laid out like the rest.
     */
    public int spanCount;
    /**
     * Each listener has its own tag field, set with it in the same synchronized block, so a fire
     * method never sees a new listener paired with an old tag.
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
    public FavoriteListView() {
        this.adapter = new GoodsDetailAdapter();
        this.spanCount = 1;
        adapter.setStableIds(false);
        // The anonymous callbacks forward to the protected handle methods rather than to the fire
        // methods, so a subclass can override handleItemClick or handleItemSelect to intercept
        // adapter events.
        adapter.setClickCallback(new GoodsDetailAdapter.DetailClickCallback() {
			@Override
			public int dispatch(GoodsDetailAdapter adapter, int tag, int position) {
                return handleItemClick(adapter, tag, position);
			}
		}, 0);
        adapter.setLongClickCallback(new GoodsDetailAdapter.DetailLongClickCallback() {
			@Override
			public int dispatch(GoodsDetailAdapter adapter, int tag, int position) {
                return handleItemSelect(adapter, tag, position);
			}
		}, 0);
    }

    public FavoriteListView(android.content.Context context, rg_anzhzdychkrqzj view) {
        this(context, view, null);
    }

    public FavoriteListView(android.content.Context context, rg_anzhzdychkrqzj view, Object tag) {
        super(context, view, tag);
        this.adapter = new GoodsDetailAdapter();
        this.spanCount = 1;
        adapter.setStableIds(false);
        adapter.setClickCallback(new GoodsDetailAdapter.DetailClickCallback() {
			@Override
			public int dispatch(GoodsDetailAdapter adapter, int tag, int position) {
                return handleItemClick(adapter, tag, position);
			}
		}, 0);
        adapter.setLongClickCallback(new GoodsDetailAdapter.DetailLongClickCallback() {
			@Override
			public int dispatch(GoodsDetailAdapter adapter, int tag, int position) {
                return handleItemSelect(adapter, tag, position);
			}
		}, 0);
    }

    /**
     * Creates a fresh rg_anzhzdychkrqzj for the context and ends in the three-argument factory
     * with a null tag.
     */
    public static FavoriteListView sNewInstance(android.content.Context context) {
        return FavoriteListView.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context));
    }

    public static FavoriteListView sNewInstance(android.content.Context context, Object tag) {
        return FavoriteListView.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), tag);
    }

    public static FavoriteListView sNewInstanceAndAttachView(android.content.Context context, rg_anzhzdychkrqzj view) {
        return FavoriteListView.sNewInstanceAndAttachView(context, view, null);
    }

    /**
     * Both constructs and calls onInitControlContent; creating the object with a plain new skips
     * that call.
     */
    public static FavoriteListView sNewInstanceAndAttachView(android.content.Context context, rg_anzhzdychkrqzj view, Object tag) {
		final FavoriteListView instance = new FavoriteListView(context, view, tag);
        instance.onInitControlContent(context, tag);
        return instance;
    }

    /**
     * Casts GetView back to rg_anzhzdychkrqzj, the view type the constructors and factories
     * receive.
     */
    public rg_anzhzdychkrqzj GetMoveListView() {
        return (rg_anzhzdychkrqzj)this.GetView();
    }

    /**
     * Reads listener and tag under the lock, then dispatches after releasing it, so the callback
     * runs without holding the monitor and cannot block the set methods. Returns the listener's
     * result, or 0 when none is set.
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

    /**
     * The position comes unchanged from the adapter callback through handleItemClick.
     */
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
     * The scroll listener gets the deltas first, then at most one edge event fires.
     * canScrollVertically(1) asks whether the view can still move down and (-1) whether it can
     * still move up. Bottom is tested first, so when the content fits and neither direction can
     * scroll, only fireBottomReached runs. Example: a list resting at the top with rows below
     * gives (1) true and (-1) false, so fireTopReached runs. Returns 0 whatever the listeners
     * return.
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
     * The layout manager calls this for each position through the span-size listener set in
     * rg_n1854.
     */
    protected int getSpanSize(SpanSizeGridLayoutManager layoutManager, int tag, int position) {
		// 第一项视为表头，占满整行：
		return (0 == position ? this.spanCount : 1);
    }

    /**
     * Ignores the adapter and tag and drops the listener's result.
     */
    protected int handleItemClick(GoodsDetailAdapter adapter, int tag, int position) {
        this.fireItemClick(position);
        return 0;
    }

    protected int handleItemSelect(GoodsDetailAdapter adapter, int tag, int position) {
        this.fireItemSelect(position);
        return 0;
    }

    /**
     * GetView must be non-null because the list is built from its context. Its scroll listener is
     * attached before the list is passed to rg_n5976().rg_n7153. The adapter and layout manager
     * are then set, and the first item is inserted last, once the adapter is bound.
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
        // Built with a fixed span count of 1 rather than this.spanCount, oriented vertically and
        // not reversed.
        this.layoutManager = new SpanSizeGridLayoutManager(this.rg_n6996(), 1, SpanSizeGridLayoutManager.VERTICAL, false);
        this.layoutManager.setSpanIndexCacheEnabled(true);
        this.layoutManager.setSpanSizeListener(new SpanSizeGridLayoutManager.SpanSizeListener() {
				@Override
				public int dispatch(SpanSizeGridLayoutManager layoutManager, int tag, int position) {
        			return getSpanSize(layoutManager, tag, position);
				}
			}, 0);
        this.listView.setLayoutManager(this.layoutManager);
        // Runs on each call of rg_n1854, so one item is added per call.
        this.adapter.insertItem("表项：", -1, true);
    }

    /**
     * Passing null removes the listener, after which fireBottomReached returns 0.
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
     * These results reach only direct callers of the fire methods; the handle methods discard
     * them.
     */
    public interface BottomReachedListener {
        public int dispatch(FavoriteListView sender, int tag);
    }

    public interface TopReachedListener {
        public int dispatch(FavoriteListView sender, int tag);
    }

    public interface ItemClickListener {
        public int dispatch(FavoriteListView sender, int tag, int itemIndex);
    }

    public interface ItemSelectListener {
        public int dispatch(FavoriteListView sender, int tag, int itemIndex);
    }

    public interface ScrollListener {
        public int dispatch(FavoriteListView sender, int tag, int totalDx, int totalDy);
    }
}
