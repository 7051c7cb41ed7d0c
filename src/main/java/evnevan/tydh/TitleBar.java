/*
 * Builds a title bar view tree with a left group of option rows, a centered message label and a
 * right group of up to four option rows, and routes clicks on them to caller-supplied listeners.
 * rg_n1854 creates and nests every layout and hides all option rows, so it must run before any
 * add... method, which dereferences those fields. The add... methods fill one row with an optional
 * icon and label, make it visible and register a click callback with a numeric tag. Those
 * callbacks feed onOptionClick or onMessageClick, which turn the tag into an option number and
 * call the notify... methods. Each listener is stored together with a caller tag under this
 * object's monitor and receives that tag on every dispatch.
 */
package evnevan.tydh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_tpk;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_yychx;
import hsh.anzh.jb.rg_zdychkrqzj;
import hsh.anzh.jb.rg_zhbjq;
import hsh.anzh.jb.rg_zyglq;

import net.valberex.store.R;

/** 
 * 标题栏, 含两组选项和一条消息文本
 */
public class TitleBar extends rg_zdychkrqzj {
	protected rg_xxbjq rootLayout; //根布局, 挂内容布局和可选的底部横线
	protected rg_zhbjq contentLayout; //内容布局
	
	protected rg_wbk topBar; //上面的横线
	
	//第一组选项布局
	public rg_xxbjq itemsLayout;
	/**
	 * The only left-group row that addPrimaryOption fills; its click callback is registered with
	 * tag 1.
	 */
	public rg_xxbjq primaryRow;
	/**
	 * Hidden in rg_n1854 and given the same leading spacing value as the secondary rows; none of
	 * the add... methods make them visible.
	 */
	public rg_xxbjq primarySpacer1, primarySpacer2;
	protected rg_xxbjq primarySpacer3;
	public rg_tpk primaryIcon1, primaryIcon2, primaryIcon3, primaryIcon4;
	public rg_wbk primaryLabel1, primaryLabel2, primaryLabel3, primaryLabel4;
	
	//消息布局
	protected rg_wbk messageLabel; //显示消息
	
	//第二组选项布局
	public rg_xxbjq secondaryLayout;
	/**
	 * Rows 1 to 4 register click tags 11 to 14 in addSecondaryOption1 to addSecondaryOption4,
	 * which onOptionClick maps back to options 1 to 4.
	 */
	public rg_xxbjq secondaryRow1, secondaryRow2, secondaryRow3, secondaryRow4; //最多4个选项
	public rg_tpk secondaryIcon1, secondaryIcon2, secondaryIcon3, secondaryIcon4;
	public rg_wbk secondaryLabel1, secondaryLabel2, secondaryLabel3, secondaryLabel4;
	
	
	protected rg_wbk bottomBar; //下面的横线
	/**
	 * Passed to rg_n6909 on a row only when its add... call has isMutually set to true.
	 */
	protected int activeDrawableId = R.drawable.tydh_active;
	
	private OptionListener optionListener; //第一组选项点击事件监听
	/**
	 * Caller-chosen value handed back unchanged as the tag argument of OptionListener.dispatch; it
	 * is written together with optionListener under the same lock.
	 */
	private int optionListenerTag;
	private SecondaryOptionListener secondaryOptionListener; //第二组选项点击事件监听
	private int secondaryOptionListenerTag;
	private ActionListener actionListener; //消息点击事件监听
	private int actionListenerTag;
	
	/**
	 * Leaves every view field null; the add... methods and addBottomBar or addTopBar need rg_n1854
	 * to have assigned them first.
	 */
	public TitleBar() {}
	
	public TitleBar(Context context, rg_anzhzdychkrqzj viewWrapper) {
		this(context, viewWrapper, null);
	}
	
	public TitleBar(Context context, rg_anzhzdychkrqzj viewWrapper, Object tag) {
		super(context, viewWrapper, tag);
	}
	
	public static TitleBar sNewInstance(Context context) {
		return sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), null);
	}
	
	public static TitleBar sNewInstance(Context context, Object tag) {
		return sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), tag);
	}
	
	public static TitleBar sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj viewWrapper) {
		return sNewInstanceAndAttachView(context, viewWrapper, null);
	}
	
	/**
	 * The constructors alone do not call onInitControlContent, so building through this factory is
	 * the path shown that both constructs and initialises in one step.
	 */
	public static TitleBar sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj viewWrapper, Object tag) {
		TitleBar instance = new TitleBar(context, viewWrapper, tag);
		instance.onInitControlContent(context, tag);
		return instance;
	}
	
	/**
	 * Nesting order is rootLayout over contentLayout, which holds messageLabel, itemsLayout and
	 * secondaryLayout; the rows sit inside the two group layouts.
	 */
	@Override
	protected void rg_n1854(Context context, Object tag) {
		super.rg_n1854(context, tag);
		
		// Every child view is created from GetView().getContext(), so the wrapper view must
		// already exist when this runs, which the call to super above provides.
		rootLayout = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		contentLayout = rg_zhbjq.sNewInstance(GetView().getContext(), null);
		rootLayout.rg_n7153(contentLayout, null);
		
		// The vertical orientation stacks anything added to rootLayout later, such as the bar from
		// addBottomBar, below contentLayout.
		rootLayout.rg_n2183(LinearLayout.VERTICAL);
		contentLayout.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		itemsLayout = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		primaryRow = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		primarySpacer1 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		primarySpacer2 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		primarySpacer3 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		
		secondaryLayout = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		secondaryRow1 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		secondaryRow2 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		secondaryRow3 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		secondaryRow4 = rg_xxbjq.sNewInstance(GetView().getContext(), null);
		
		// messageLabel is added to contentLayout before the two groups and centered horizontally,
		// so with itemsLayout on the left and secondaryLayout on the right the message sits
		// between them.
		messageLabel = rg_wbk.sNewInstance(GetView().getContext(), null);
		contentLayout.rg_n7153(messageLabel, null);
		contentLayout.rg_n2231(messageLabel, Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL);
		
		contentLayout.rg_n7153(itemsLayout, null);
		
		itemsLayout.rg_n7153(primaryRow, null);
		itemsLayout.rg_n7153(primarySpacer1, null);
		itemsLayout.rg_n7153(primarySpacer2, null);
		itemsLayout.rg_n7153(primarySpacer3, null);
		
		//除第一项外, 每项左边留出间距
		primarySpacer2.rg_n6948((int) rg_zyglq.rg_n4300(8.0), -1, -1, -1);
		primarySpacer3.rg_n6948((int) rg_zyglq.rg_n4300(8.0), -1, -1, -1);
		primarySpacer1.rg_n6948((int) rg_zyglq.rg_n4300(8.0), -1, -1, -1);
		
		itemsLayout.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		contentLayout.rg_n7153(secondaryLayout, null);
		
		secondaryLayout.rg_n7153(secondaryRow1, null);
		secondaryLayout.rg_n7153(secondaryRow2, null);
		secondaryLayout.rg_n7153(secondaryRow3, null);
		secondaryLayout.rg_n7153(secondaryRow4, null);
		
		// secondaryRow1 gets no leading spacing, matching the existing rule that the first item
		// has none; rows 2 to 4 each get the same rg_n4300(8.0) value.
		secondaryRow2.rg_n6948((int) rg_zyglq.rg_n4300(8.0), -1, -1, -1);
		secondaryRow3.rg_n6948((int) rg_zyglq.rg_n4300(8.0), -1, -1, -1);
		secondaryRow4.rg_n6948((int) rg_zyglq.rg_n4300(8.0), -1, -1, -1);
		
		secondaryLayout.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// All option rows start hidden, so a group with no add... call takes up no room; each
		// add... method sets its own row back to VISIBLE.
		primaryRow.rg_n6724(View.GONE);
		primarySpacer2.rg_n6724(View.GONE);
		primarySpacer3.rg_n6724(View.GONE);
		primarySpacer1.rg_n6724(View.GONE);
		secondaryRow1.rg_n6724(View.GONE);
		secondaryRow2.rg_n6724(View.GONE);
		secondaryRow3.rg_n6724(View.GONE);
		secondaryRow4.rg_n6724(View.GONE);
		
		itemsLayout.rg_n2201(Gravity.CENTER_VERTICAL);
		itemsLayout.rg_n2183(LinearLayout.HORIZONTAL);
		secondaryLayout.rg_n2201(Gravity.CENTER_VERTICAL);
		secondaryLayout.rg_n2183(LinearLayout.HORIZONTAL);
		// The two groups are pinned to opposite sides of contentLayout, both vertically centered.
		contentLayout.rg_n2231(itemsLayout, Gravity.LEFT, Gravity.CENTER_VERTICAL);
		contentLayout.rg_n2231(secondaryLayout, Gravity.RIGHT, Gravity.CENTER_VERTICAL);
		
		// The finished tree is attached to the container from rg_n5976() only after all children
		// and settings are in place.
		rg_n5976().rg_n7153(rootLayout, null);
	}
	
	//返回标题栏所在的容器组件
	public rg_anzhzdychkrqzj GetTYDH() {
		// The cast only succeeds if GetView() returns an rg_anzhzdychkrqzj, which is the wrapper
		// type every constructor and factory here receives.
		return (rg_anzhzdychkrqzj) GetView();
	}
	
	//添加底部横线
	public void addBottomBar(int color) {
		// Added to rootLayout, so it lands under contentLayout in the vertical stack; a second
		// call adds another bar and the field keeps only the newest one.
		bottomBar = rg_wbk.sNewInstance(GetView().getContext(), null);
		rootLayout.rg_n7153(bottomBar, null);
		
		bottomBar.rg_n6911(color);
		// Full width, with a height from rg_n4300(0.5); addTopBar uses the same height but passes
		// a positive rather than a negative value to rg_n6845.
		bottomBar.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(0.5));
		bottomBar.rg_n6845((int)rg_zyglq.rg_n4300(-0.5));
	}
	
	public void addTopBar(int color) {
		topBar = rg_wbk.sNewInstance(GetView().getContext(), null);
		// Unlike the bottom bar this goes into contentLayout, after the message and both groups
		// have been added there.
		contentLayout.rg_n7153(topBar, null);
		
		topBar.rg_n6911(color);
		topBar.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(0.5));
		topBar.rg_n6845((int)rg_zyglq.rg_n4300(0.5));
	}
	
	/**
	 * option is 1 to 4 within the left group; the int returned is passed back to whoever called
	 * notifyOptionSelected.
	 */
	public interface OptionListener {
		int dispatch(TitleBar emitter, int tag, int option);
	}
	
	/**
	 * Same signature as OptionListener but a separate type, so the right group can have its own
	 * handler and tag.
	 */
	public interface SecondaryOptionListener {
		int dispatch(TitleBar emitter, int tag, int option);
	}
	/**
	 * 点击选项, 1-4为第一组, 11-14为第二组
	 */
	protected int onOptionClick(rg_xxbjq emitter, int tag) {
		// Click tags come from the registrations in the add... methods. Tags 1-4 keep their number
		// for the first group. Tags 11-14 become 1-4 for the second group by dropping 10, so tag
		// 13 gives option 3. Any other tag is ignored, and the result is always 0.
		if (tag == 1) {
			notifyOptionSelected(1);
		} else if (tag == 2) {
			notifyOptionSelected(2);
		} else if (tag == 3) {
			notifyOptionSelected(3);
		} else if (tag == 4) {
			notifyOptionSelected(4);
		} else if (tag == 11) {
			notifySecondaryOptionSelected(1);
		} else if (tag == 12) {
			notifySecondaryOptionSelected(2);
		} else if (tag == 13) {
			notifySecondaryOptionSelected(3);
		} else if (tag == 14) {
			notifySecondaryOptionSelected(4);
		}
		return 0;
	}
	
	//通知第一组选项被点击
	public int notifyOptionSelected(int option) {
		OptionListener listener;
		int tag;
		// The listener and its tag are read as a pair under the same lock that the setter uses, so
		// a concurrent setOptionListener can never make the old listener receive the new tag.
		synchronized (this) {
			listener = optionListener;
			tag = optionListenerTag;
		}
		// The callback runs outside the lock, so a slow listener does not block a setter on
		// another thread; with no listener the result is 0.
		if (listener != null) {
			return listener.dispatch(this, tag, option);
		} else {
			return 0;
		}
	}
	
	public int notifySecondaryOptionSelected(int option) {
		SecondaryOptionListener listener;
		int tag;
		synchronized (this) {
			listener = secondaryOptionListener;
			tag = secondaryOptionListenerTag;
		}
		if (listener != null) {
			return listener.dispatch(this, tag, option);
		} else {
			return 0;
		}
	}
	
	/**
	 * Fired only by clicks on messageLabel, with tag 1, through onMessageClick.
	 */
	public interface ActionListener {
		int dispatch(TitleBar emitter, int tag);
	}
	/**
	 * 点击消息
	 */
	protected int onMessageClick(rg_wbk emitter, int tag) {
		// addMessage registers the click callback with tag 1, so in practice every message click
		// reaches notifyAction; any other tag is ignored and the result is always 0.
		if (tag == 1) {
			notifyAction();
		}
		return 0;
	}
	
	public int notifyAction() {
		ActionListener listener;
		int tag;
		synchronized (this) {
			listener = actionListener;
			tag = actionListenerTag;
		}
		if (listener != null) {
			return listener.dispatch(this, tag);
		} else {
			return 0;
		}
	}
	
	public void addMessage(String message, int textColor, int textSize, boolean showArrow, int arrowDrawableId) {
		// An empty message skips everything, including the click registration, so the label keeps
		// its initial state and never calls onMessageClick; a null message throws
		// NullPointerException here.
		if (!message.equals("")) {
			messageLabel.rg_n6782(View.TEXT_ALIGNMENT_CENTER);
			messageLabel.rg_n2883(Gravity.CENTER_VERTICAL);
			messageLabel.rg_n2881(Gravity.CENTER_HORIZONTAL);
			DisplayMetrics metrics = rg_yychx.rg_n41().getDisplayMetrics();
			// Width is 35 percent of the screen width in pixels, cut to an int: on a
			// 1080-pixel-wide display this gives 378.
			messageLabel.rg_n6961((int)(metrics.widthPixels * 0.35), ViewGroup.LayoutParams.MATCH_PARENT);
			messageLabel.rg_n6940((int)rg_zyglq.rg_n4300(8.0), 0, (int)rg_zyglq.rg_n4300(8.0), 0);
			messageLabel.rg_n2874(textColor); //消息的颜色
			messageLabel.rg_n2868(textSize);
			messageLabel.rg_n2818(message);
			messageLabel.rg_n6697(true);
			
			messageLabel.rg_n2827(true);
			// arrowDrawableId is used only when showArrow is true; otherwise it is ignored and
			// rg_n2832 receives 3 instead of 4.
			if (!showArrow) {
				messageLabel.rg_n2832(3);
			} else {
				messageLabel.rg_n2908(true);
				messageLabel.rg_n2832(4);
				messageLabel.rg_n2835(arrowDrawableId);
			}
			
			messageLabel.rl_AndroidView_n6675(new AndroidView.re_n6675() {
				//委托消息点击事件
				@Override
				public int dispatch(AndroidView emitter, int tag) {
					return onMessageClick((rg_wbk) emitter, tag);
				}
			}, 1);
		}
	}
	
	public void addPrimaryOption(int iconId, String text, int textColor, int textSize, boolean useValueEffect, boolean isMutually) {
		// The row was hidden in rg_n1854, so it stays invisible until this call runs, even if the
		// listener is already set.
		primaryRow.rg_n6724(View.VISIBLE);
		primaryRow.rg_n2183(LinearLayout.HORIZONTAL);
		if (useValueEffect) {
			primaryRow.rg_n6697(true);
		}
		// Only rows added with isMutually true get activeDrawableId; others keep whatever rg_n6909
		// state they had.
		if (isMutually) {
			primaryRow.rg_n6909(activeDrawableId);
		}
		primaryRow.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		primaryRow.rg_n2201(Gravity.CENTER_VERTICAL);
		primaryRow.rg_n6948(-1, (int)rg_zyglq.rg_n4300(5.0), -1, (int)rg_zyglq.rg_n4300(5.0)); //上下有一点边距
		
		/** 委托点击的事件 */
		primaryRow.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			//委托选项点击事件
			@Override
			public int dispatch(AndroidView emitter, int tag) {
				// Any result from onOptionClick is 0, so the listener's return value never reaches
				// this callback's caller.
				return onOptionClick((rg_xxbjq) emitter, tag);
			}
		}, 1);
		
		// Each call makes fresh label and icon instances and overwrites the fields; whatever an
		// earlier call handed to primaryRow is not removed here.
		primaryLabel1 = rg_wbk.sNewInstance(GetView().getContext(), null);
		primaryIcon1 = rg_tpk.sNewInstance(GetView().getContext(), null);
		// An iconId of 0 means no icon view is added; the icon gets a fixed 40 by 40 size and
		// equal padding on all four sides.
		if (iconId != 0) {
			primaryRow.rg_n7153(primaryIcon1, null);
			primaryIcon1.rg_n6961((int) rg_zyglq.rg_n4300(40.0), (int) rg_zyglq.rg_n4300(40.0));
			primaryIcon1.rg_n3122(iconId);
			primaryIcon1.rg_n3128(6);
			primaryIcon1.rg_n6940((int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0));
		}
		// Empty text means no label view is added, so calling with iconId 0 and empty text shows a
		// visible row with no new content.
		if (!text.equals("")) {
			primaryRow.rg_n7153(primaryLabel1, null);
			primaryLabel1.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			primaryLabel1.rg_n6940((int) rg_zyglq.rg_n4300(2.0), 0, (int) rg_zyglq.rg_n4300(2.0), 0);
			primaryLabel1.rg_n2883(Gravity.CENTER_VERTICAL);
			primaryLabel1.rg_n2881(Gravity.LEFT);
			primaryLabel1.rg_n2818(text);
			primaryLabel1.rg_n2868(textSize);
			primaryLabel1.rg_n2874(textColor); //选项的文字说明
		}
	}
	
	/**
	 * Same rules as addPrimaryOption, but clicks reach the secondary listener as option 1.
	 */
	public void addSecondaryOption1(int iconId, String text, int textColor, int textSize, boolean useValueEffect, boolean isMutually) {
		secondaryRow1.rg_n6724(View.VISIBLE);
		secondaryRow1.rg_n2183(LinearLayout.HORIZONTAL);
		if (useValueEffect) {
			secondaryRow1.rg_n6697(true);
		}
		if (isMutually) {
			secondaryRow1.rg_n6909(activeDrawableId);
		}
		secondaryRow1.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		secondaryRow1.rg_n2201(Gravity.CENTER_VERTICAL);
		secondaryRow1.rg_n6948(-1, (int)rg_zyglq.rg_n4300(5.0), -1, (int)rg_zyglq.rg_n4300(5.0));
		
		secondaryRow1.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView emitter, int tag) {
				return onOptionClick((rg_xxbjq) emitter, tag);
			}
		}, 11);
		
		secondaryLabel1 = rg_wbk.sNewInstance(GetView().getContext(), null);
		secondaryIcon1 = rg_tpk.sNewInstance(GetView().getContext(), null);
		if (iconId != 0) {
			secondaryRow1.rg_n7153(secondaryIcon1, null);
			secondaryIcon1.rg_n6961((int) rg_zyglq.rg_n4300(40.0), (int) rg_zyglq.rg_n4300(40.0));
			secondaryIcon1.rg_n3122(iconId);
			secondaryIcon1.rg_n3128(6);
			secondaryIcon1.rg_n6940((int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0));
		}
		if (!text.equals("")) {
			secondaryRow1.rg_n7153(secondaryLabel1, null);
			secondaryLabel1.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			secondaryLabel1.rg_n6940((int) rg_zyglq.rg_n4300(2.0), 0, (int) rg_zyglq.rg_n4300(2.0), 0);
			secondaryLabel1.rg_n2883(Gravity.CENTER_VERTICAL);
			secondaryLabel1.rg_n2881(Gravity.LEFT);
			secondaryLabel1.rg_n2818(text);
			secondaryLabel1.rg_n2868(textSize);
			secondaryLabel1.rg_n2874(textColor);
		}
	}
	
	public void addSecondaryOption2(int iconId, String text, int textColor, int textSize, boolean useValueEffect, boolean isMutually) {
		secondaryRow2.rg_n6724(View.VISIBLE);
		secondaryRow2.rg_n2183(LinearLayout.HORIZONTAL);
		if (useValueEffect) {
			secondaryRow2.rg_n6697(true);
		}
		if (isMutually) {
			secondaryRow2.rg_n6909(activeDrawableId);
		}
		secondaryRow2.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		secondaryRow2.rg_n2201(Gravity.CENTER_VERTICAL);
		secondaryRow2.rg_n6948(-1, (int)rg_zyglq.rg_n4300(5.0), -1, (int)rg_zyglq.rg_n4300(5.0));
		
		// Tag 12 makes onOptionClick report option 2 to the secondary listener.
		secondaryRow2.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView emitter, int tag) {
				return onOptionClick((rg_xxbjq) emitter, tag);
			}
		}, 12);
		
		secondaryLabel2 = rg_wbk.sNewInstance(GetView().getContext(), null);
		secondaryIcon2 = rg_tpk.sNewInstance(GetView().getContext(), null);
		if (iconId != 0) {
			secondaryRow2.rg_n7153(secondaryIcon2, null);
			secondaryIcon2.rg_n6961((int) rg_zyglq.rg_n4300(40.0), (int) rg_zyglq.rg_n4300(40.0));
			secondaryIcon2.rg_n3122(iconId);
			secondaryIcon2.rg_n3128(6);
			secondaryIcon2.rg_n6940((int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0));
		}
		if (!text.equals("")) {
			secondaryRow2.rg_n7153(secondaryLabel2, null);
			secondaryLabel2.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			secondaryLabel2.rg_n6940((int) rg_zyglq.rg_n4300(2.0), 0, (int) rg_zyglq.rg_n4300(2.0), 0);
			secondaryLabel2.rg_n2883(Gravity.CENTER_VERTICAL);
			secondaryLabel2.rg_n2881(Gravity.LEFT);
			secondaryLabel2.rg_n2818(text);
			secondaryLabel2.rg_n2868(textSize);
			secondaryLabel2.rg_n2874(textColor);
		}
	}
	
	public void addSecondaryOption3(int iconId, String text, int textColor, int textSize, boolean useValueEffect, boolean isMutually) {
		secondaryRow3.rg_n6724(View.VISIBLE);
		secondaryRow3.rg_n2183(LinearLayout.HORIZONTAL);
		if (useValueEffect) {
			secondaryRow3.rg_n6697(true);
		}
		if (isMutually) {
			secondaryRow3.rg_n6909(activeDrawableId);
		}
		secondaryRow3.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		secondaryRow3.rg_n2201(Gravity.CENTER_VERTICAL);
		secondaryRow3.rg_n6948(-1, (int)rg_zyglq.rg_n4300(5.0), -1, (int)rg_zyglq.rg_n4300(5.0));
		
		// Tag 13 makes onOptionClick report option 3 to the secondary listener.
		secondaryRow3.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView emitter, int tag) {
				return onOptionClick((rg_xxbjq) emitter, tag);
			}
		}, 13);
		
		secondaryLabel3 = rg_wbk.sNewInstance(GetView().getContext(), null);
		secondaryIcon3 = rg_tpk.sNewInstance(GetView().getContext(), null);
		if (iconId != 0) {
			secondaryRow3.rg_n7153(secondaryIcon3, null);
			secondaryIcon3.rg_n6961((int) rg_zyglq.rg_n4300(40.0), (int) rg_zyglq.rg_n4300(40.0));
			secondaryIcon3.rg_n3122(iconId);
			secondaryIcon3.rg_n3128(6);
			secondaryIcon3.rg_n6940((int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0));
		}
		if (!text.equals("")) {
			secondaryRow3.rg_n7153(secondaryLabel3, null);
			secondaryLabel3.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			secondaryLabel3.rg_n6940((int) rg_zyglq.rg_n4300(2.0), 0, (int) rg_zyglq.rg_n4300(2.0), 0);
			secondaryLabel3.rg_n2883(Gravity.CENTER_VERTICAL);
			secondaryLabel3.rg_n2881(Gravity.LEFT);
			secondaryLabel3.rg_n2818(text);
			secondaryLabel3.rg_n2868(textSize);
			secondaryLabel3.rg_n2874(textColor);
		}
	}
	
	public void addSecondaryOption4(int iconId, String text, int textColor, int textSize, boolean useValueEffect, boolean isMutually) {
		secondaryRow4.rg_n6724(View.VISIBLE);
		secondaryRow4.rg_n2183(LinearLayout.HORIZONTAL);
		if (useValueEffect) {
			secondaryRow4.rg_n6697(true);
		}
		if (isMutually) {
			secondaryRow4.rg_n6909(activeDrawableId);
		}
		secondaryRow4.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		secondaryRow4.rg_n2201(Gravity.CENTER_VERTICAL);
		secondaryRow4.rg_n6948(-1, (int)rg_zyglq.rg_n4300(5.0), -1, (int)rg_zyglq.rg_n4300(5.0));
		
		// Tag 14 makes onOptionClick report option 4 to the secondary listener.
		secondaryRow4.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView emitter, int tag) {
				return onOptionClick((rg_xxbjq) emitter, tag);
			}
		}, 14);
		
		secondaryLabel4 = rg_wbk.sNewInstance(GetView().getContext(), null);
		secondaryIcon4 = rg_tpk.sNewInstance(GetView().getContext(), null);
		if (iconId != 0) {
			secondaryRow4.rg_n7153(secondaryIcon4, null);
			secondaryIcon4.rg_n6961((int) rg_zyglq.rg_n4300(40.0), (int) rg_zyglq.rg_n4300(40.0));
			secondaryIcon4.rg_n3122(iconId);
			secondaryIcon4.rg_n3128(6);
			secondaryIcon4.rg_n6940((int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0), (int) rg_zyglq.rg_n4300(8.0));
		}
		if (!text.equals("")) {
			secondaryRow4.rg_n7153(secondaryLabel4, null);
			secondaryLabel4.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			secondaryLabel4.rg_n6940((int) rg_zyglq.rg_n4300(2.0), 0, (int) rg_zyglq.rg_n4300(2.0), 0);
			secondaryLabel4.rg_n2883(Gravity.CENTER_VERTICAL);
			secondaryLabel4.rg_n2881(Gravity.LEFT);
			secondaryLabel4.rg_n2818(text);
			secondaryLabel4.rg_n2868(textSize);
			secondaryLabel4.rg_n2874(textColor);
		}
	}
	
	/**
	 * Replaces any earlier listener and tag together; passing null makes notifyOptionSelected
	 * return 0 without dispatching.
	 */
	public void setOptionListener(OptionListener listener, int tag) {
		synchronized (this) {
			optionListener = listener;
			optionListenerTag = tag;
		}
	}
	
	/**
	 * Same pairing rule as setOptionListener, but for the right group read by
	 * notifySecondaryOptionSelected.
	 */
	public void setSecondaryOptionListener(SecondaryOptionListener listener, int tag) {
		synchronized (this) {
			secondaryOptionListener = listener;
			secondaryOptionListenerTag = tag;
		}
	}
	
	/**
	 * Same pairing rule as setOptionListener, but for message clicks read by notifyAction; null
	 * turns them into no-ops that return 0.
	 */
	public void setActionListener(ActionListener listener, int tag) {
		synchronized (this) {
			actionListener = listener;
			actionListenerTag = tag;
		}
	}
}
