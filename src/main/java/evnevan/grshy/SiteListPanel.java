/*
 * Wraps an inner list control, created in rg_n1854 and stored in listView, that holds RowItem
 * objects, and passes its drag, touch, click and long-press events, plus each row's add-button
 * presses, on to listeners set through the set*Listener methods. Each listener is stored with an
 * int tag that goes back to it unchanged on every dispatch. Setters and notify methods share the
 * panel's lock, so a listener and its tag always change and are read together. The on* callbacks
 * ignore what listeners return and always give the inner list 0.
 */
package evnevan.grshy;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import hsh.Java.jb.rg_wbxl;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.rg_ann;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_dxshjkpxx;
import hsh.anzh.jb.rg_kpqzjjchl;
import hsh.anzh.jb.rg_lbzjjchl;
import hsh.anzh.jb.rg_zdychkrqzj;
import hsh.anzh.jb.rg_zdylbk;

//自定义列表框，把内部列表的事件转发给外部监听器
public class SiteListPanel extends rg_zdychkrqzj {

	/**
	 * Null until rg_n1854 runs; getCount, addItem, insertItem, setItem and getItem all dereference
	 * it.
	 */
	protected rg_zdylbk listView;

	protected int textSize = 15;
	protected int subTextSize = 15;
	protected Typeface typeface;

	public static SiteListPanel sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), null);
	}

	public static SiteListPanel sNewInstance(Context context, Object attr) {
		return sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), attr);
	}

	public static SiteListPanel sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj view) {
		return sNewInstanceAndAttachView(context, view, null);
	}

	/**
	 * Builds the panel, then runs onInitControlContent with the same context and attr before
	 * handing it out.
	 */
	public static SiteListPanel sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj view, Object attr) {
		SiteListPanel instance = new SiteListPanel(context, view, attr);
		instance.onInitControlContent(context, attr);
		return instance;
	}

	/**
	 * Casts GetView(), so a panel backed by a view of another type throws ClassCastException here.
	 */
	public rg_anzhzdychkrqzj GetListView() {
		return (rg_anzhzdychkrqzj) GetView();
	}

	/**
	 * Leaves listView null, so the item methods fail until rg_n1854 has run.
	 */
	public SiteListPanel() {
	}

	public SiteListPanel(Context context, rg_anzhzdychkrqzj view) {
		this(context, view, null);

	}

	public SiteListPanel(Context context, rg_anzhzdychkrqzj view, Object attr) {
		super(context, view, attr);

	}

	public int getCount() {
		return listView.rg_n7493().rg_n3989();
	}

	public void addItem(RowItem item) {
		listView.rg_n7493().rg_n4020(item, -1);
	}

	public void insertItem(int index, RowItem item) {
		listView.rg_n7493().rg_n4017(index, item);
	}

	/** Replaces the row at index and shows it again. */
	public void setItem(int index, RowItem item) {
		listView.rg_n7493().setItem(index, item);
	}

	/**
	 * Whatever dispatch returns reaches callers of notifyDrag, but onDrag discards it.
	 */
	public interface DragListener {
		int dispatch(SiteListPanel sender, int tag, int currentIndex, int previousIndex, int downX);
	}


	private DragListener dragListener;
	public interface TouchListener {
		int dispatch(SiteListPanel sender, int tag, int scrollState, int edge);
	}

	private TouchListener touchListener;
	private int touchListenerTag;
	private int dragListenerTag;

	/**
	 * The listener's result is dropped; the inner list always receives 0.
	 */
	protected int onDrag(rg_zdylbk sender, int tag, int currentIndex, int previousIndex, int downX) {
		notifyDrag(currentIndex, previousIndex, downX);
		return 0;
	}

	/**
	 * Listener and tag are copied under the lock so a concurrent setDragListener cannot mix a new
	 * listener with an old tag. The call happens outside the lock, so listener code never runs
	 * while holding it. Returns 0 when no listener is set.
	 */
	public int notifyDrag(int currentIndex, int previousIndex, int downX) {
		DragListener listener;
		int tag;
		synchronized (this) {
			listener = this.dragListener;
			tag = this.dragListenerTag;
		}
		int rc = 0;
		if (listener != null)
			rc = listener.dispatch(this, tag, currentIndex, previousIndex, downX);
		return rc;
	}

	public int notifyTouch(int scrollState, int edge) {
		TouchListener listener;
		int tag;
		synchronized (this) {
			listener = this.touchListener;
			tag = this.touchListenerTag;
		}
		int rc = 0;
		if (listener != null)
			rc = listener.dispatch(this, tag, scrollState, edge);
		return rc;
	}

	/**
	 * Same pattern as onDrag: forwards scroll state and edge, and always returns 0.
	 */
	protected int onTouch(rg_zdylbk sender, int tag, int scrollState, int edge) {
		notifyTouch(scrollState, edge);
		return 0;
	}

	public interface ItemCheckedListener {
		int dispatch(SiteListPanel sender, int tag, int position);
	}

	private ItemCheckedListener itemCheckedListener;
	private int itemCheckedListenerTag;

	public interface ItemClickListener {
		int dispatch(SiteListPanel sender, int tag, int position);
	}


	private ItemClickListener itemClickListener;
	private int itemClickListenerTag;

	/**
	 * Same snapshot-then-call pattern as notifyDrag; returns 0 with no listener.
	 */
	public int notifyItemClick(int position) {
		ItemClickListener listener;
		int tag;
		synchronized (this) {
			listener = this.itemClickListener;
			tag = this.itemClickListenerTag;
		}
		int rc = 0;
		if (listener != null)
			rc = listener.dispatch(this, tag, position);
		return rc;
	}



	/**
	 * Rows added through this class are RowItem, so the cast holds for them; any other stored
	 * object would throw ClassCastException.
	 */
	public RowItem getItem(int position) {
		return (RowItem) listView.rg_n7493().rg_n4013(position);
	}


	/**
	 * Milliseconds, per panel, compared with strict greater-than against the shared
	 * lastNotifyTime.
	 */
	public int throttleMillis = 500;
	/**
	 * Static, so one timestamp throttles onItemClick across every panel, while throttleMillis is per
	 * panel. Starting at 0 lets the first tap through.
	 */
	public static long lastNotifyTime = 0;

	/**
	 * Forwards the tapped index to item click listeners, at most once per throttleMillis. With
	 * 500, events at 0, 300 and 600 ms notify at 0 and 600; a gap of exactly 500 is dropped.
	 */
	protected int onItemClick(rg_zdylbk sender, int tag, int index) {
		// 两次通知之间至少间隔 throttleMillis 毫秒
		if(System.currentTimeMillis() - lastNotifyTime > throttleMillis) {
			lastNotifyTime = System.currentTimeMillis();
			notifyItemClick(index);
		}
		return 0;
	}

	public interface ItemLongPressListener {
		int dispatch(SiteListPanel sender, int tag, int position);
	}
	
	private ItemLongPressListener itemLongPressListener;
	private int itemLongPressListenerTag;

	protected int onItemLongPress(rg_zdylbk sender, int tag, int position) {
		notifyItemLongPress(position);
		return 0;
	}

	public int notifyItemLongPress(int position) {
		ItemLongPressListener listener;
		int tag;
		synchronized (this) {
			listener = this.itemLongPressListener;
			tag = this.itemLongPressListenerTag;
		}
		int rc = 0;
		if (listener != null)
			rc = listener.dispatch(this, tag, position);
		return rc;
	}

	/**
	 * Called once per row the inner list builds. It makes a ListItemLayout, passes it the row's
	 * stored RowItem and rg_n4002, and stores the result in rg_n4005. The add button is then wired
	 * to onRowEvent with tag 1. The view's context is cast to rg_chk, so any other context type
	 * throws here.
	 */
	protected int createRow(rg_zdylbk sender, int tag, rg_dxshjkpxx row) {
		ListItemLayout view = new ListItemLayout();

		RowItem item = (RowItem) row.rg_n4006;
		row.rg_n4005 = view.rg_n2248((rg_chk) GetView().getContext(), false, item, row.rg_n4002);
		view.addButton.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView sender, int tag) {
				return onRowEvent((rg_ann) sender, tag);
			}
		}, 1);
		return 0;
	}

	/**
	 * Same snapshot-then-call pattern; receives the index onRowEvent computes from the pressed
	 * button.
	 */
	public int notifyItemChecked(int position) {
		ItemCheckedListener listener;
		int tag;
		synchronized (this) {
			listener = this.itemCheckedListener;
			tag = this.itemCheckedListenerTag;
		}
		int rc = 0;
		if (listener != null)
			rc = listener.dispatch(this, tag, position);
		return rc;
	}

	/**
	 * Only tag 1, the value createRow registers, is forwarded; any other tag is ignored.
	 */
	protected int onRowEvent(rg_ann sender, int tag) {
		// 事件类型 1 为注册按钮监听时使用的标记
		if(tag == 1) {
			// The index passed on is whatever rg_wbxl.rg_n11071 returns for the button's rg_n9523.
			notifyItemChecked(rg_wbxl.rg_n11071(sender.rg_n9523));
		}
		return 0;
	}



	/**
	 * Builds the inner list and puts it in the container from rg_n5976(). The container fills its
	 * parent, and the list is full width with wrapped height. It then registers five callbacks,
	 * each with tag 0, and each casts its sender back to rg_zdylbk before calling the matching on*
	 * method.
	 */
	@Override
	protected void rg_n1854(Context context, Object attr) {

		listView = rg_zdylbk.sNewInstance(GetView().getContext(), null);
		rg_n5976().rg_n7153(listView, null);
		rg_n5976().rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listView.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		listView.rl_lbzjjchl_n4075(new rg_lbzjjchl.re_n4075() {
			@Override
			public int dispatch(rg_lbzjjchl sender, int tag, int currentIndex, int previousIndex, int downX) {
				return onDrag((rg_zdylbk) sender, tag, currentIndex, previousIndex, downX);
			}
		}, 0);
		listView.rl_lbzjjchl_n4079(new rg_lbzjjchl.re_n4079() {
			@Override
			public int dispatch(rg_lbzjjchl sender, int tag, int scrollState, int edge) {
				return onTouch((rg_zdylbk) sender, tag, scrollState, edge);
			}
		}, 0);
		listView.rl_kpqzjjchl_n4052(new rg_kpqzjjchl.re_n4052() {
			@Override
			public int dispatch(rg_kpqzjjchl sender, int tag, int index) {

				return onItemClick((rg_zdylbk) sender, tag, index);
			}
		}, 0);
		listView.rl_kpqzjjchl_n4054(new rg_kpqzjjchl.re_n4054() {
			@Override
			public int dispatch(rg_kpqzjjchl sender, int tag, int position) {

				return onItemLongPress((rg_zdylbk) sender, tag, position);
			}
		}, 0);
		// Without this registration createRow never runs, so rows would get no ListItemLayout and
		// no add-button wiring.
		listView.rl_zdylbk_n7484(new rg_zdylbk.re_n7484() {
			@Override
			public int dispatch(rg_zdylbk sender, int tag, rg_dxshjkpxx row) {
				return createRow(sender, tag, row);
			}
		}, 0);

	}

	/**
	 * Passing null stops notifications, since every notify method checks for null; the tag is
	 * stored beside the listener under the same lock.
	 */
	public void setDragListener(DragListener listener, int tag) {
		synchronized (this) {
			this.dragListener = listener;
			this.dragListenerTag = tag;
		}
	}

	public void setTouchListener(TouchListener listener, int tag) {
		synchronized (this) {
			this.touchListener = listener;
			this.touchListenerTag = tag;
		}
	}

	public void setItemClickListener(ItemClickListener listener, int tag) {
		synchronized (this) {
			this.itemClickListener = listener;
			this.itemClickListenerTag = tag;
		}
	}

	public void setItemLongPressListener(ItemLongPressListener listener, int tag) {
		synchronized (this) {
			this.itemLongPressListener = listener;
			this.itemLongPressListenerTag = tag;
		}
	}

	/**
	 * Governs add-button presses on rows, forwarded through onRowEvent.
	 */
	public void setItemCheckedListener(ItemCheckedListener listener, int tag) {
		synchronized (this) {
			this.itemCheckedListener = listener;
			this.itemCheckedListenerTag = tag;
		}
	}





}
