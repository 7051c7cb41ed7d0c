/*
 * Wraps an inner list in a control, turns each ItemData in the list's adapter into a row built by
 * MessageItemLayout, and passes the list's drag, swipe, click and long-click events on to
 * listeners registered on this panel. onInitContent creates the inner list, wires its four event
 * listeners to the onInner methods, and wires its row-creation listener to createItemView. Each
 * onInner method forwards to a matching fire method, which reads the registered listener and its
 * tag under the object's lock and then calls it. Item clicks pass through a time throttle that
 * every instance shares through one static timestamp.
 */
package evnevan.grshy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import hsh.anzh.jb.TabBarView;
import hsh.anzh.jb.ItemHolder;
import hsh.anzh.jb.ListEventSource;
import hsh.anzh.jb.ListLayoutSource;
import hsh.anzh.jb.LinearController;
import hsh.anzh.jb.ControlBase;
import hsh.anzh.jb.InnerList;

/**
 * 信息列表容器
 */
public class ItemListPanel extends ControlBase {


    protected int titleTextSize = 15;
    protected int bodyTextSize = 15;
    protected Typeface typeface;
    public InnerList innerList;

    /**
     * Static, so one timestamp throttles clicks across every ItemListPanel: an accepted click in
     * one panel can swallow a click in another panel within clickIntervalMillis. Starting at zero
     * lets the first click pass.
     */
    public static long lastClickTime = 0;



    /**
     * Sets nothing itself; innerList stays null until onInitContent runs.
     */
    public ItemListPanel() {
    }

    public ItemListPanel(Context context, TabBarView view) {
        this(context, view, null);
    }

    public ItemListPanel(Context context, TabBarView view, Object tag) {
        super(context, view, tag);
    }

    /**
     * Creates a fresh TabBarView for the panel, while the AttachView variants wrap a view that the
     * caller supplies.
     */
    public static ItemListPanel sNewInstance(Context context) {
        return sNewInstanceAndAttachView(context, new TabBarView(context), null);
    }

    public static ItemListPanel sNewInstance(Context context, Object tag) {
        return sNewInstanceAndAttachView(context, new TabBarView(context), tag);
    }

    public static ItemListPanel sNewInstanceAndAttachView(Context context, TabBarView view) {
        return sNewInstanceAndAttachView(context, view, null);
    }

    public static ItemListPanel sNewInstanceAndAttachView(Context context, TabBarView view, Object tag) {
        // onInitControlContent is called right after construction with the same tag; the public
        // constructors do not make this call.
        ItemListPanel instance = new ItemListPanel(context, view, tag);
        instance.onInitControlContent(context, tag);
        return instance;
    }

    /**
     * 获取列表控件
     *
     * @return 列表控件
     */
    public TabBarView GetListView() {
        // Casts the control's view back to TabBarView, the view type that the constructors and
        // factories here accept.
        return (TabBarView) (this.GetView());
    }


    public void clearItems() {
        // Throws NullPointerException if innerList has not been created yet.
        this.innerList.getAdapter().clear();
    }

    public void addItem(ItemData data) {
        // createItemView casts holder.item to ItemData, so adding an item of any other type would
        // fail with a ClassCastException there.
        this.innerList.getAdapter().insertItem(data, -1);
    }

    protected int onInnerDrag(InnerList listSrc, int tag, int currentIndex, int previousIndex, int downX) {
        // The result of fireDrag is dropped, and the inner list gets 0.
        this.fireDrag(currentIndex, previousIndex, downX);
        return 0;
    }

    protected int onInnerSwipe(InnerList listSrc, int tag, int scrollState, int edge) {
        // Scroll state and edge pass through unchanged. As with the other onInner handlers, the
        // inner list gets 0 whatever the panel's listener returned.
        this.fireSwipe(scrollState, edge);
        return 0;
    }

    protected int onInnerItemSelected(InnerList listSrc, int tag, int index) {
        // 距上次点击超过 clickIntervalMillis 才触发
        if (System.currentTimeMillis() - lastClickTime > clickIntervalMillis) {
            // Example with the default 500 ms: a click at t=10000 fires and stores 10000. A click
            // at 10400 gives 400, which is not above 500, so it is dropped and the timestamp stays
            // put. A click at 10501 gives 501 and fires.
            lastClickTime = System.currentTimeMillis();
            this.fireItemSelected(index);
        }
        return 0;
    }

    protected int onInnerItemLongClick(InnerList listSrc, int tag, int index) {
        // Long clicks skip the click throttle and do not update lastClickTime.
        this.fireItemLongClick(index);
        return 0;
    }

    protected int createItemView(InnerList listSrc, int tag, ItemHolder holder) {
        // Fails with a ClassCastException if the item is not an ItemData.
        ItemData itemData = (ItemData) holder.item;
        // A new container and a new MessageItemLayout are built on every call and filled from this
        // holder's item. The holder then keeps the container as its view.
        LinearController holderView = LinearController.sNewInstance(this.GetView().getContext(), null);
        MessageItemLayout itemLayout = new MessageItemLayout();
        itemLayout.initAndAddIntoViewGroup(holderView, false, null, itemData, null, false);
        // Keeps the row's children from taking focus ahead of the row itself.
        holderView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        holder.view = holderView;
        return 0;
    }

    @Override
    protected void onInitContent(Context context, Object tag) {
        // innerList is assigned here and nowhere else, so clearItems, addItem and getItem depend
        // on this method having run.
        this.innerList = InnerList.sNewInstance(this.GetView().getContext(), null);
        this.getContentLayout().addChild(this.innerList, null);
        // The content area fills its parent, while the list itself only wraps its content height.
        this.getContentLayout().setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.innerList.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each bridge registers with listener tag 0 and casts the source back to InnerList, since
        // these listeners are attached to innerList.
        this.innerList.setOnDragListener(new ListLayoutSource.OnDragListener() {
            @Override
            public int dispatch(ListLayoutSource listSrc, int listenerTag, int currentIndex, int previousIndex, int downX) {
                return onInnerDrag((InnerList) listSrc, listenerTag, currentIndex, previousIndex, downX);
            }
        }, 0);
        this.innerList.setOnSwipeListener(new ListLayoutSource.OnSwipeListener() {
            @Override
            public int dispatch(ListLayoutSource listSrc, int listenerTag, int scrollState, int edge) {
                return onInnerSwipe((InnerList) listSrc, listenerTag, scrollState, edge);
            }
        }, 0);
        this.innerList.setOnItemClickListener(new ListEventSource.OnItemClickListener() {
            @Override
            public int dispatch(ListEventSource listSrc, int listenerTag, int index) {
                return onInnerItemSelected((InnerList) listSrc, listenerTag, index);
            }
        }, 0);
        this.innerList.setOnItemLongClickListener(new ListEventSource.OnItemLongClickListener() {
            @Override
            public int dispatch(ListEventSource listSrc, int listenerTag, int index) {
                return onInnerItemLongClick((InnerList) listSrc, listenerTag, index);
            }
        }, 0);
        // Row views come from createItemView through this listener.
        this.innerList.setOnCreateItemViewListener(new InnerList.OnCreateItemViewListener() {
            @Override
            public int dispatch(InnerList listSrc, int listenerTag, ItemHolder holder) {
                return createItemView(listSrc, listenerTag, holder);
            }
        }, 0);
    }

    private int dragListenerTag;
    private OnDragListener dragListener;

    public static interface OnDragListener {
        int dispatch(ItemListPanel src, int tag, int currentIndex, int previousIndex, int downX);
    }

    /**
     * Copies the listener and its tag together under the lock, so that a concurrent
     * setOnDragListener cannot pair one listener with another's tag. The listener itself is then
     * called outside the lock. Returns the listener's value, or 0 when no listener is set.
     */
    public int fireDrag(int currentIndex, int previousIndex, int downX) {
        OnDragListener listener;
        int tag;
        synchronized (this) {
            listener = this.dragListener;
            tag = this.dragListenerTag;
        }
        if (listener != null) {
            return listener.dispatch(this,
                                     tag,
                                     currentIndex,
                                     previousIndex,
                                     downX);
        }
        else {
            return 0;
        }
    }

    /**
     * 注册 拖拽事件 监听器。<br />
     */
    public void setOnDragListener(OnDragListener listener, int tag) {
        // Passing null removes the listener, after which fireDrag returns 0. The tag is handed
        // back unchanged as the listener's tag argument.
        synchronized (this) {
            this.dragListener = listener;
            this.dragListenerTag = tag;
        }
    }

    private int swipeListenerTag;
    private OnSwipeListener swipeListener;

    public static interface OnSwipeListener {
        int dispatch(ItemListPanel src, int tag, int scrollState, int edge);
    }

    /**
     * Uses the same snapshot-then-dispatch pattern as fireDrag and returns 0 when no swipe
     * listener is set.
     */
    public int fireSwipe(int scrollState, int edge) {
        OnSwipeListener listener;
        int tag;
        synchronized (this) {
            listener = this.swipeListener;
            tag = this.swipeListenerTag;
        }
        if (listener != null) {
            return listener.dispatch(this,
                                     tag,
                                     scrollState,
                                     edge);
        }
        else {
            return 0;
        }
    }

    /**
     * 注册 滑动事件 监听器。<br />
     */
    public void setOnSwipeListener(OnSwipeListener listener, int tag) {
        synchronized (this) {
            this.swipeListener = listener;
            this.swipeListenerTag = tag;
        }
    }

    private int itemSelectedListenerTag;
    private OnItemSelectedListener itemSelectedListener;

    public static interface OnItemSelectedListener {
        int dispatch(ItemListPanel src, int tag, int index);
    }

    /**
     * Uses the same pattern; it is reached only for clicks that passed the throttle in
     * onInnerItemSelected, or through a direct call.
     */
    public int fireItemSelected(int index) {
        OnItemSelectedListener listener;
        int tag;
        synchronized (this) {
            listener = this.itemSelectedListener;
            tag = this.itemSelectedListenerTag;
        }
        if (listener != null) {
            return listener.dispatch(this, tag, index);
        }
        else {
            return 0;
        }
    }

    /**
     * 注册 选择事件 监听器。<br />
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener, int tag) {
        synchronized (this) {
            this.itemSelectedListener = listener;
            this.itemSelectedListenerTag = tag;
        }
    }

    public ItemData getItem(int index) {
        // Casts the adapter's item to ItemData, so it fails for an item of any other type.
        return (ItemData) innerList.getAdapter().getItem(index);
    }

    /**
     * Minimum gap in milliseconds between accepted item clicks, measured from the shared
     * lastClickTime. The comparison is strict, so a click exactly 500 ms later is still dropped.
     */
    public int clickIntervalMillis = 500;
    private int itemLongClickListenerTag;
    private OnItemLongClickListener itemLongClickListener;

    public static interface OnItemLongClickListener {
        int dispatch(ItemListPanel src, int tag, int index);
    }

    /**
     * Uses the same pattern as the other fire methods; long clicks are not throttled.
     */
    public int fireItemLongClick(int index) {
        OnItemLongClickListener listener;
        int tag;
        synchronized (this) {
            listener = this.itemLongClickListener;
            tag = this.itemLongClickListenerTag;
        }
        if (listener != null) {
            return listener.dispatch(this, tag, index);
        }
        else {
            return 0;
        }
    }

    /**
     * 注册 长按事件 监听器。<br />
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener, int tag) {
        synchronized (this) {
            this.itemLongClickListener = listener;
            this.itemLongClickListenerTag = tag;
        }
    }


}
