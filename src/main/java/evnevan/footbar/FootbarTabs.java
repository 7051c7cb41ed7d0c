/*
 * Builds a horizontal row of footer tabs inside a custom-control view and tracks which tab is
 * selected. rg_n1854 creates containerLayout. buildTabs then fills it with one cell per caption,
 * each holding either an icon (tabMode 1) or a text label, plus a caption. A tap on a cell goes
 * through onTabCellClick to selectTab, which recovers the index from the cell id, notifies the
 * registered TabClickHandler and then moves the highlight from the old tab to the new one. The
 * handler and its tag are read and written together under the object monitor; the other state is
 * used without locking.
 */
package evnevan.footbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_fgx;
import hsh.anzh.jb.rg_tpk;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zdychkrqzj;
import hsh.anzh.jb.rg_zyglq;

import net.valberex.store.R;

public class FootbarTabs extends rg_zdychkrqzj
{
  /**
   * Callback for tab taps. It receives this control, the tag given to setTabClickHandler and the
   * zero-based index of the tapped tab, and notifyTabClick returns its result.
   */
  public static interface TabClickHandler
  {
      int dispatch(FootbarTabs sender, int tag, int index);
  }

  /**
   * Zero-based index of the highlighted tab. buildTabs reads it once to colour every tab, and
   * selectTab moves it. A value at or past the tab count leaves no tab highlighted after building.
   */
  public int selectedIndex = 0;
  // 1 = icon tabs, otherwise text labels
  public int tabMode = 1;
  /**
   * Used by buildTabs and selectTab for the caption of the selected tab and the captions of the
   * others, and for the labels too when not in icon mode.
   */
  public int selectedTextColor = Color.RED;
  public int normalTextColor = Color.DKGRAY;
  public boolean showDivider = true;
  public int dividerColor = 0xffe8e8e8;
  public int captionTextSize = 11;
  /**
   * Passed unchanged to rg_n6948 on every cell in the second buildTabs loop, so they must be set
   * before buildTabs to have any effect.
   */
  public int tabPaddingLeft = -1;
  public int tabPaddingTop = -1;
  public int tabPaddingRight = -1;
  public int tabPaddingBottom = -1;
  /**
   * Passed to rg_n6940 as each cell is created, so setItemPadding only affects tabs built after it
   * is called.
   */
  public int itemPaddingLeft = -1;
  public int itemPaddingTop = -1;
  public int itemPaddingRight = -1;
  public int itemPaddingBottom = -1;

  /**
   * Assigned in rg_n1854. buildTabs adds every cell to it, so buildTabs must not run before
   * rg_n1854.
   */
  protected rg_xxbjq containerLayout;
  protected rg_fgx dividerLine;
  protected Typeface labelTypeface;
  /**
   * buildTabs sizes these per-tab arrays to the caption count. Only one of iconViews and
   * textLabels is allocated, chosen by tabMode at build time.
   */
  protected rg_tpk[] iconViews;
  protected rg_wbk[] textLabels;
  protected rg_wbk[] captionViews;
  protected rg_xxbjq[] tabCells;
  
  private TabClickHandler tabClickHandler;
  private int tabClickTag;

  /**
   * Icon id arrays kept from buildTabs in icon mode; selectTab indexes both by tab index.
   */
  protected int[] normalIcons;
  protected int[] selectedIcons;
  /**
   * Passed to rg_n6909 for every cell buildTabs creates.
   */
  protected int backgroundRes = R.drawable.footbar_bg;
  public FootbarTabs()
  {
  }
  public FootbarTabs(Context context, rg_anzhzdychkrqzj nativeFootbar)
  {
    this(context, nativeFootbar, null);
  }
  public FootbarTabs(Context context, rg_anzhzdychkrqzj nativeFootbar, Object tag)
  {
    super(context, nativeFootbar, tag);
  }
  public static FootbarTabs sNewInstance(Context context)
  {
          return FootbarTabs.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), null);
  }

  public static FootbarTabs sNewInstance(Context context, Object tag)
  {
          return FootbarTabs.sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), tag);
  }
  public static FootbarTabs sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj view)
  {
    return FootbarTabs.sNewInstanceAndAttachView(context, view, null);
  }
  /**
   * Constructs the wrapper and runs onInitControlContent before returning it. The other three
   * factories all end here, and the first two pass a newly made rg_anzhzdychkrqzj.
   */
  public static FootbarTabs sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj view, Object tag)
  {
    FootbarTabs ret = new FootbarTabs(context, view, tag);

    ret.onInitControlContent(context, tag);

    return ret;
  }

  public rg_anzhzdychkrqzj GetFootbar()
  {
    return (rg_anzhzdychkrqzj)this.GetView();
  }
  public void setItemPadding(int left, int top, int right, int bottom) {
    itemPaddingLeft = left;
    itemPaddingTop = top;
    itemPaddingRight = right;
    itemPaddingBottom = bottom;
  }

  /**
   * Builds one tab per caption. In icon mode normalIconIds and selectedIconIds need at least
   * captions.length entries; otherwise labels does. An empty captions array builds no cells, and the weight loop
   * below never divides by zero.
   */
  public void buildTabs(String[] captions, String[] labels, Typeface typeface, int[] normalIconIds, int[] selectedIconIds) {
    int tabCount = captions.length;
    // The divider is created before any cell, and only when showDivider is true; its colour comes
    // from dividerColor.
    if (showDivider) {
      dividerLine = rg_fgx.sNewInstance(GetView().getContext(), null);
      dividerLine.rg_n5979(dividerColor);
      rg_n5976().rg_n7153(dividerLine, containerLayout);
      dividerLine.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, (int)rg_zyglq.rg_n4300(0.5D));
    }
    if (tabMode == 1) {
      normalIcons = normalIconIds;
      selectedIcons = selectedIconIds;
      iconViews = new rg_tpk[tabCount];
    } else {
      labelTypeface = typeface;
      textLabels = new rg_wbk[tabCount];
    }
    tabCells = new rg_xxbjq[tabCount];
    captionViews = new rg_wbk[tabCount];
    for (int i = 0; i < tabCount; ++i) {
      tabCells[i] = rg_xxbjq.sNewInstance(GetView().getContext(), null); captionViews[i] = rg_wbk.sNewInstance(GetView().getContext(), null); tabCells[i].rg_n2183(LinearLayout.VERTICAL); tabCells[i].rg_n6697(true);
      tabCells[i].rg_n6940(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
      tabCells[i].rg_n6909(backgroundRes);
      if (tabMode == 1) {
        iconViews[i] = rg_tpk.sNewInstance(GetView().getContext(), null); tabCells[i].rg_n7153(iconViews[i], null);
      } else {
        textLabels[i] = rg_wbk.sNewInstance(GetView().getContext(), null); tabCells[i].rg_n7153(textLabels[i], null); }
      tabCells[i].rg_n7153(captionViews[i], null);
      // The callback carries the index i as its tag, but selectTab ignores the tag and uses the
      // cell id instead.
      tabCells[i].rl_AndroidView_n6675(new AndroidView.re_n6675() {
        public int dispatch(AndroidView target, int tag) {
          return FootbarTabs.this.onTabCellClick((rg_xxbjq)target, tag);
        }
      }
      , i);
      // Cell ids are index + 1, used to find the tapped tab again
      containerLayout.rg_n7153(tabCells[i], null); tabCells[i].rg_n6740(i + 1); tabCells[i].rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); tabCells[i].rg_n2201(Gravity.CENTER_VERTICAL); tabCells[i].rg_n2199(Gravity.CENTER_HORIZONTAL);
      if (tabMode == 1) {
        // Icons, or labels in the other branch, get ids i + 998 and captions get i + 997. rg_n2212
        // is given 60 for the icon or label and 40 for the caption. Icons start with the normal
        // image.
        iconViews[i].rg_n6740(i + 998); iconViews[i].rg_n3122(normalIconIds[i]); iconViews[i].rg_n3128(6); iconViews[i].rg_n6958(0); tabCells[i].rg_n2212(iconViews[i], 60.0D); } else {
        textLabels[i].rg_n6740(i + 998); textLabels[i].rg_n2818(labels[i]); textLabels[i].rg_n2868(22.0D); textLabels[i].rg_n2874(Color.GREEN); textLabels[i].rg_n2865(labelTypeface); textLabels[i].rg_n2883(Gravity.CENTER_VERTICAL); textLabels[i].rg_n2881(Gravity.CENTER_HORIZONTAL); textLabels[i].rg_n6958(0); tabCells[i].rg_n2212(textLabels[i], 60.0D); }
      // The green set here on labels and captions never survives: the loop below always
      // replaces it with the selected or normal colour.
      captionViews[i].rg_n6740(i + 997); captionViews[i].rg_n2818(captions[i]); captionViews[i].rg_n2868(captionTextSize); captionViews[i].rg_n2874(Color.GREEN); captionViews[i].rg_n2883(Gravity.CENTER_VERTICAL); captionViews[i].rg_n2881(Gravity.CENTER_HORIZONTAL); captionViews[i].rg_n6958(0); tabCells[i].rg_n2212(captionViews[i], 40.0D);
    }

    for (int i = 0; i < tabCount; ++i) {
      // 100 / tabCount is integer division: with 3 tabs each cell gets 33, and with 7 tabs each
      // gets 14. tabCount is at least 1 here because the loop body only runs when there are tabs.
      containerLayout.rg_n2212(tabCells[i], 100 / tabCount);
      tabCells[i].rg_n6948(tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom);
      // Only the tab at selectedIndex gets selectedIcons and selectedTextColor. All others get
      // normalIconIds and normalTextColor.
      if (i == selectedIndex) {
        if (tabMode == 1) {
          iconViews[i].rg_n3122(selectedIcons[i]);
        } else {
          textLabels[i].rg_n2874(selectedTextColor);
        }
        captionViews[i].rg_n2874(selectedTextColor);
      } else {
        if (tabMode == 1) {
          iconViews[i].rg_n3122(normalIconIds[i]);
        } else {
          textLabels[i].rg_n2874(normalTextColor);
        }
        captionViews[i].rg_n2874(normalTextColor);
      }
    }
  }

  /**
   * Reads the handler and tag together under the monitor, then calls the handler outside it, so a
   * concurrent setTabClickHandler can't pair an old handler with a new tag. Returns the handler's
   * result, or 0 when none is set.
   */
  public int notifyTabClick(int index) {
    TabClickHandler handler;
    int tag;

    synchronized (this) {
      handler = this.tabClickHandler;
      tag = this.tabClickTag;
    }

    if (handler != null) {
      return handler.dispatch(this, tag, index);
    }
    return 0;
  }

  /**
   * Always returns 0; the handler result from notifyTabClick is dropped.
   */
  protected int onTabCellClick(rg_xxbjq cell, int tag)
  {
	selectTab(cell, tag);
    return 0;
  }

  protected void selectTab(rg_xxbjq cell, int tag) {
    // buildTabs set cell ids to index + 1, so a cell with id 3 gives index 2.
    int viewId = cell.GetView().getId();
    int index = viewId - 1;
    // The handler runs before selectedIndex changes, so it still sees the old selection. It also
    // runs when the tapped tab is already selected.
    notifyTabClick(index);
    // The views change only when the tab changes: the old tab is reset to its normal icon or
    // colour first, then the new tab gets the selected state, and only then does selectedIndex
    // move.
    if (index != this.selectedIndex) {
      if (tabMode == 1) {
        this.iconViews[this.selectedIndex].rg_n3122(this.normalIcons[this.selectedIndex]);
        this.iconViews[index].rg_n3122(this.selectedIcons[index]);
      } else {
        this.textLabels[this.selectedIndex].rg_n2874(this.normalTextColor);
        this.textLabels[index].rg_n2874(this.selectedTextColor);
      }
      this.captionViews[this.selectedIndex].rg_n2874(this.normalTextColor);
      this.captionViews[index].rg_n2874(this.selectedTextColor);
      this.selectedIndex = index;
    }
  }
  /**
   * Passes LinearLayout.VERTICAL to the root through rg_n2183, then adds a containerLayout that
   * gets LinearLayout.HORIZONTAL and MATCH_PARENT in both directions; buildTabs fills that layout
   * later.
   */
  protected void rg_n1854(Context context, Object tag)
  {
    this.rg_n5976().rg_n2183(LinearLayout.VERTICAL);

    containerLayout = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
    containerLayout.rg_n2183(LinearLayout.HORIZONTAL);

    this.rg_n5976().rg_n7153(containerLayout, null);
    this.rg_n5976().rg_n2201(Gravity.CENTER_VERTICAL);

    containerLayout.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Writes the handler and tag as one pair under the monitor that notifyTabClick reads them with.
   * Passing null stops notifications, and notifyTabClick then returns 0.
   */
  public void setTabClickHandler(TabClickHandler handler, int tag) {
    synchronized (this) {
      this.tabClickHandler = handler;
      this.tabClickTag = tag;
    }
  }
}
