/*
 * Assembles a panel from a toolbar row, a top divider, a list and a bottom bar, and turns taps on
 * its buttons and list items into calls to three optional handlers. rg_n1854 creates and wires
 * every child view, giving View.GONE to the action button, top divider and bottom bar;
 * showActionButton later reveals and wires the action button. Button taps go through
 * onButtonClick, which chooses fireActionClick or fireSecondaryClick by comparing the tapped view
 * with the fields. List taps go through onListItemSelected to fireItemSelect. Each handler and its
 * tag are stored and read as a pair under the object monitor.
 */
package evnevan.grshy;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_fgx;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zdychkrqzj;
import hsh.anzh.jb.rg_zhbjq;
import hsh.anzh.jb.rg_zyglq;

/**
 * Panel with a toolbar row (title and action button), a list, and a bottom bar holding a second
 * button. The public views stay null until rg_n1854 runs, so setTitle, showActionButton and
 * setSpanCount only work after it.
 */
public class ListPanel extends rg_zdychkrqzj
{
  /**
   * Each callback receives this panel and the tag registered with it, and ItemSelectHandler also
   * receives the item index. The matching fire method returns the callback's result.
   */
  public static interface SecondaryClickHandler
  {
      int dispatch(ListPanel sender, int tag);
  }

  public static interface ActionClickHandler
  {
      int dispatch(ListPanel sender, int tag);
  }

  public static interface ItemSelectHandler
  {
      int dispatch(ListPanel sender, int tag, int index);
  }

  public rg_wbk actionButton;
  public rg_wbk titleText;
  public rg_wbk separatorView;
  public rg_xxbjq contentLayout;
  public rg_xxbjq listContainer;
  /**
   * The GroupedOutlineView whose item click listener rg_n1854 registers; rg_n1854 also configures
   * the list held in its own listView field.
   */
  public GroupedOutlineView listView;
  public rg_zhbjq toolbarRow;
  public rg_xxbjq bottomBar;
  public rg_wbk secondaryButton;
  /**
   * Each handler and tag pair is written only by its set method and read only by its fire method,
   * both under the monitor.
   */
  private ActionClickHandler actionClickHandler;
  private int actionClickTag;
  private SecondaryClickHandler secondaryClickHandler;
  private int secondaryClickTag;
  private ItemSelectHandler itemSelectHandler;
  private int itemSelectTag;
  public rg_fgx topDivider;
  public rg_fgx bottomDivider;
  public ListPanel()
  {
  }
  public ListPanel(Context context, rg_anzhzdychkrqzj view)
  {
    this(context, view, null);
  }
  public ListPanel(Context context, rg_anzhzdychkrqzj view, Object tag)
  {
    super(context, view, tag);
  }
  public static ListPanel sNewInstance(Context context)
  {
          return ListPanel.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), null);
  }

  public static ListPanel sNewInstance(Context context, Object tag)
  {
          return ListPanel.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), tag);
  }
  public static ListPanel sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj view)
  {
    return ListPanel.sNewInstanceAndAttachView(context, view, null);
  }
  /**
   * Constructs the panel and runs onInitControlContent before handing it out. Every other factory
   * delegates here.
   */
  public static ListPanel sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj view, Object tag)
  {
    ListPanel ret = new ListPanel(context, view, tag);

    ret.onInitControlContent(context, tag);

    return ret;
  }

  /**
   * Returns the root view given at construction, cast back to its type, not the listView field.
   */
  public rg_anzhzdychkrqzj  GetListView()
  {
    return (rg_anzhzdychkrqzj)this.GetView();
  }
  public void setSpanCount(int spanCount) {
      listView.setSpanCount(spanCount);
  }
  public void setTitle(String title) {
    titleText.rg_n2818(title);
  }

  /**
   * Setup hides this button; this call shows it before setting the caption and wiring the click.
   * The tag 2 given here is never read, because onButtonClick tells the buttons apart by reference.
   */
  public void showActionButton(String caption) {
    // View.VISIBLE undoes the View.GONE set during setup. Each call also registers the click
    // callback again.
    this.actionButton.rg_n6724(View.VISIBLE);
    this.actionButton.rg_n2818(caption);
    this.actionButton.rl_AndroidView_n6675(new AndroidView.re_n6675()
    {
      public int dispatch(AndroidView target, int tag) {
        return ListPanel.this.onButtonClick((rg_wbk)target, tag);
      }
    }
    , 2);
    this.actionButton.rg_n6697(true);
  }

  /**
   * Snapshots the handler and tag under the monitor and calls the handler outside it, so a
   * concurrent setActionClickHandler can't pair an old handler with a new tag. Returns 0 when no
   * handler is set.
   */
  public int fireActionClick() {
    ActionClickHandler handler;
    int tag;

    synchronized (this) {
      handler = this.actionClickHandler;
      tag = this.actionClickTag;
    }

    if (handler != null) {
      return handler.dispatch(this, tag);
    }
    return 0;
  }

  /**
   * Same as fireActionClick, but for the secondary handler and its tag.
   */
  public int fireSecondaryClick() {
    SecondaryClickHandler handler;
    int tag;

    synchronized (this) {
      handler = this.secondaryClickHandler;
      tag = this.secondaryClickTag;
    }

    if (handler != null) {
      return handler.dispatch(this, tag);
    }
    return 0;
  }

  /**
   * Uses the same snapshot pattern, and passes index through unchanged.
   */
  public int fireItemSelect(int index) {
    ItemSelectHandler handler;
    int tag;

    synchronized (this) {
      handler = this.itemSelectHandler;
      tag = this.itemSelectTag;
    }

    if (handler != null) {
      return handler.dispatch(this, tag, index);
    }
    return 0;
  }

  /**
   * Compares the tapped view by reference with the two button fields; a view that is neither does
   * nothing. Always returns 0, so the handler's result is discarded.
   */
  protected int onButtonClick(rg_wbk target, int tag) {
    if (target == this.actionButton)
      fireActionClick();
    else if (target == this.secondaryButton)
      fireSecondaryClick();
    return 0;
  }

  /**
   * Only index reaches the handler and section is dropped, so equal indexes in different sections
   * look the same to it.
   */
  protected int onListItemSelected(GroupedOutlineView list, int section, int index) {
    fireItemSelect(index);
    return 0;
  }
  /**
   * The base setup runs first, then every child view is created before any is attached.
   * The vertical orientation of contentLayout is applied after toolbarRow and topDivider are added
   * and before the list and bottom bar.
   */
  protected void rg_n1854(Context context, Object tag)
  {
    super.rg_n1854(context, tag);

    this.rg_n5976().rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    this.contentLayout = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
    this.contentLayout.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // The list is created here but added only after listContainer is created and attached.
    this.listView = GroupedOutlineView.sNewInstance(this.GetView().getContext(), null);

    this.toolbarRow = rg_zhbjq.sNewInstance(this.GetView().getContext(), null);
    this.toolbarRow.rg_n6911(Color.WHITE);

    this.topDivider = rg_fgx.sNewInstance(this.GetView().getContext(), null);

    this.titleText = rg_wbk.sNewInstance(this.GetView().getContext(), null);
    this.actionButton = rg_wbk.sNewInstance(this.GetView().getContext(), null);
    this.separatorView = rg_wbk.sNewInstance(this.GetView().getContext(), null);

    this.listContainer = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
    this.bottomBar = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
    this.bottomDivider = rg_fgx.sNewInstance(this.GetView().getContext(), null);

    this.secondaryButton = rg_wbk.sNewInstance(this.GetView().getContext(), null);

    // contentLayout is the only child given to the root here; every other view sits below it.
    this.rg_n5976().rg_n7153(this.contentLayout, null);

    // Children are passed to contentLayout in this order: toolbarRow, topDivider, listContainer,
    // bottomBar.
    this.contentLayout.rg_n7153(this.toolbarRow, null);
    this.contentLayout.rg_n7153(this.topDivider, null);

    this.contentLayout.rg_n2183(LinearLayout.VERTICAL);
    this.contentLayout.rg_n7153(this.listContainer, null);
    this.contentLayout.rg_n7153(this.bottomBar, null);

    this.toolbarRow.rg_n6809((int)rg_zyglq.rg_n4300(5.0D));
    this.toolbarRow.rg_n6812((int)rg_zyglq.rg_n4300(5.0D));
    this.toolbarRow.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(40.0D));
    // separatorView, titleText and actionButton go into toolbarRow in that order. rg_n2231 then
    // gives the first two Gravity.LEFT and the button Gravity.RIGHT, all with CENTER_VERTICAL.
    this.toolbarRow.rg_n7153(this.separatorView, null);
    this.toolbarRow.rg_n7153(this.titleText, null);
    this.toolbarRow.rg_n7153(this.actionButton, null);
    this.toolbarRow.rg_n2231(this.separatorView, Gravity.LEFT, Gravity.CENTER_VERTICAL);
    this.toolbarRow.rg_n2231(this.titleText, Gravity.LEFT, Gravity.CENTER_VERTICAL);
    this.toolbarRow.rg_n2231(this.actionButton, Gravity.RIGHT, Gravity.CENTER_VERTICAL);

    // The 0.6 goes through rg_zyglq.rg_n4300 and an int cast, which drops any fraction, so a
    // result below 1 becomes 0.
    this.topDivider.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(0.6D));
    // No method in this class passes View.VISIBLE for topDivider.
    this.topDivider.rg_n6724(View.GONE);
    this.topDivider.rg_n5979(0xFFE8E8E8);

    this.separatorView.rg_n6961((int)rg_zyglq.rg_n4300(5.0D), ViewGroup.LayoutParams.MATCH_PARENT);
    this.separatorView.rg_n6948(-1, (int)rg_zyglq.rg_n4300(3.0D), (int)rg_zyglq.rg_n4300(5.0D), (int)rg_zyglq.rg_n4300(3.0D));

    this.titleText.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.titleText.rg_n2874(0xFF333333);
    this.titleText.rg_n2868(16.0D);
    this.titleText.rg_n2883(Gravity.CENTER_VERTICAL);
    this.titleText.rg_n2827(true);

    this.titleText.rg_n2832(3);
    this.titleText.rg_n6948((int)rg_zyglq.rg_n4300(10.0D), -1, -1, -1);

    this.actionButton.rg_n2883(Gravity.CENTER_VERTICAL);
    // Starts at View.GONE; showActionButton is the only method here that sets View.VISIBLE on it.
    this.actionButton.rg_n6724(View.GONE);
    this.actionButton.rg_n2874(0xFF9E9E9E);
    this.actionButton.rg_n2868(14.0D);
    this.actionButton.rg_n6815((int)rg_zyglq.rg_n4300(10.0D));
    this.actionButton.rg_n6818((int)rg_zyglq.rg_n4300(10.0D));
    this.actionButton.rg_n6955(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.actionButton.rg_n6958(ViewGroup.LayoutParams.MATCH_PARENT);

    // listView goes inside listContainer rather than straight into contentLayout.
    this.listContainer.rg_n7153(this.listView, null);
    this.listView.rg_n6911(Color.WHITE);
    this.listView.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // These calls reach the list inside GroupedOutlineView through its public listView field.
    this.listView.listView.setDividerVisible(false);
    this.listView.listView.setSmoothScrollEnabled(true);

    this.bottomBar.rg_n2183(LinearLayout.VERTICAL);
    this.bottomBar.rg_n7153(this.bottomDivider, null);
    this.bottomBar.rg_n7153(this.secondaryButton, null);

    this.bottomDivider.rg_n5979(0xFFE8E8E8);
    this.bottomDivider.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(0.6D));
    this.bottomBar.rg_n6911(Color.WHITE);
    this.bottomBar.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(40.0D));
    this.bottomBar.rg_n6809((int)rg_zyglq.rg_n4300(5.0D));
    this.bottomBar.rg_n6812((int)rg_zyglq.rg_n4300(5.0D));
    // The bottom bar, which holds secondaryButton, is also set to View.GONE, and no method in this
    // class changes that.
    this.bottomBar.rg_n6724(View.GONE);
    this.bottomBar.rg_n2201(Gravity.CENTER_VERTICAL);
    this.bottomBar.rg_n2199(Gravity.CENTER_HORIZONTAL);

    this.secondaryButton.rg_n6961(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.secondaryButton.rg_n2883(Gravity.CENTER_VERTICAL);
    this.secondaryButton.rg_n2881(Gravity.CENTER_HORIZONTAL);
    this.secondaryButton.rg_n2827(true);
    this.secondaryButton.rg_n2868(16.0D);
    this.secondaryButton.rg_n2874(0xFFF57194);
    this.secondaryButton.rg_n6940((int)rg_zyglq.rg_n4300(10.0D), (int)rg_zyglq.rg_n4300(5.0D), (int)rg_zyglq.rg_n4300(10.0D), (int)rg_zyglq.rg_n4300(5.0D));

    this.contentLayout.rg_n6948(-1, -1, -1, (int)rg_zyglq.rg_n4300(10.0D));

    // Registered last, with tag 0. The listener passes section and index on to onListItemSelected.
    this.listView.setItemClickListener(new GroupedOutlineView.ItemClickListener()
    {
      public int dispatch(GroupedOutlineView list, int section, int index) {
        return ListPanel.this.onListItemSelected(list, section, index);
      }
    }
    , 0);
  }

  /**
   * Stores the handler and tag as one pair under the monitor that fireActionClick reads; passing
   * null turns action notifications off.
   */
  public void setActionClickHandler(ActionClickHandler handler, int tag) {
    synchronized (this) {
      this.actionClickHandler = handler;
      this.actionClickTag = tag;
    }
  }

  /**
   * Same pairing as setActionClickHandler, but read by fireSecondaryClick.
   */
  public void setSecondaryClickHandler(SecondaryClickHandler handler, int tag) {
    synchronized (this) {
      this.secondaryClickHandler = handler;
      this.secondaryClickTag = tag;
    }
  }

  /**
   * Same pairing again, read by fireItemSelect for every list item tap.
   */
  public void setItemSelectHandler(ItemSelectHandler handler, int tag) {
    synchronized (this) {
      this.itemSelectHandler = handler;
      this.itemSelectTag = tag;
    }
  }
}
