/*
 * Builds a scrolling row of text tabs, keeps one of them styled as selected, and reports each tab
 * click to an optional listener. rg_n1854 builds the view tree: a vertical root holds scrollPanel,
 * and scrollPanel holds the horizontal linearPanel. setTabs then fills linearPanel with one rg_wbk
 * per string, giving each the view id index plus one and a click handler. A click runs onTabClick,
 * then updateSelection, then dispatchTabSelect. The style, size, margin and padding fields are
 * read when setTabs runs, so they must be set before it.
 */
package evnevan.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_hxgdrq;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_yychx;
import hsh.anzh.jb.rg_zdychkrqzj;

import java.util.List;

/**
 * Tab bar made of text items placed in a scroll panel
 */
public class TabBarController extends rg_zdychkrqzj {
    /**
     * selected tab index(starting from 0)
     */
    public int selectedIndex = 0;
    /**
     * Text colors are applied in setTabs and again by updateSelection on each click.
     */
    public int selectedTextColor = Color.DKGRAY;
    public int normalTextColor = Color.WHITE;
    /**
     * A nonzero background resource wins over the matching background color, both in setTabs and
     * in updateSelection.
     */
    public int selectedBgRes;
    public int normalBgRes;
    public int selectedBgColor;
    public int normalBgColor;
    public int tabWidth;
    public int tabHeight;
    /**
     * When true, onTabClick scrolls the row after each selection.
     */
    public boolean scrollToCenter = false;

    /**
     * These are passed unchanged, -1 included, to each new tab in setTabs. Changing them later
     * affects only the next setTabs call.
     */
    public int itemMarginLeft = -1;
    public int itemMarginTop = -1;
    public int itemMarginRight = -1;
    public int itemMarginBottom = -1;

    public int itemPaddingLeft = -1;
    public int itemPaddingTop = -1;
    public int itemPaddingRight = -1;
    public int itemPaddingBottom = -1;

    public rg_xxbjq linearPanel;
    public rg_wbk[] tabs;
    protected rg_hxgdrq scrollPanel;
    /**
     * Fetched once on the first centering scroll and kept after that.
     */
    protected DisplayMetrics displayMetrics;

    public TabBarController() {
    }

    public TabBarController(Context context, rg_anzhzdychkrqzj tabBar) {
        this(context, tabBar, null);
    }

    public TabBarController(Context context, rg_anzhzdychkrqzj tabBar, Object tag)  {
        super(context, tabBar, tag);
    }

    public static TabBarController sNewInstance(Context context) {
        return sNewInstance(context, null);
    }

    public static TabBarController sNewInstance(Context context, Object tag) {
        // A fresh rg_anzhzdychkrqzj is created here, so this overload never reuses an existing
        // view.
        rg_anzhzdychkrqzj view = new rg_anzhzdychkrqzj(context);
        return sNewInstanceAndAttachView(context, view, tag);
    }

    public static TabBarController sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj tabBar) {
        return sNewInstanceAndAttachView(context, tabBar, null);
    }

    public static TabBarController sNewInstanceAndAttachView(Context context, rg_anzhzdychkrqzj tabBar, Object tag) {
        // onInitControlContent runs only after construction has finished.
        TabBarController controller = new TabBarController(context, tabBar, tag);
        controller.onInitControlContent(context, tag);
        return controller;
    }

    public rg_anzhzdychkrqzj GetEasyTab() {
        // The cast throws ClassCastException if GetView returns a view of another type.
        return (rg_anzhzdychkrqzj) GetView();
    }

    public void setItemMargins(int left, int top, int right, int bottom) {
        itemMarginLeft = left;
        itemMarginTop = top;
        itemMarginRight = right;
        itemMarginBottom = bottom;
    }

    public void setItemPaddings(int left, int top, int right, int bottom) {
        itemPaddingLeft = left;
        itemPaddingTop = top;
        itemPaddingRight = right;
        itemPaddingBottom = bottom;
    }

    public void clickTab(int index) {
        // Throws NullPointerException before the first setTabs call and
        // ArrayIndexOutOfBoundsException for an index outside the current list.
        tabs[index].rg_n6675();
    }

    /**
     * set tab text list
     */
    public void setTabs(List<String> tabtexts) {
        // linearPanel must exist first, since it is created in rg_n1854. A new list replaces the
        // tabs that an earlier call put there.
        linearPanel.removeAllChildren();
        // An empty list gives a zero-length array, and both loops are skipped.
        tabs = new rg_wbk[tabtexts.size()];
        for (int idx = 0; idx < tabtexts.size(); idx++) {
            tabs[idx] = rg_wbk.sNewInstance(this.GetView().getContext(), null);
            linearPanel.rg_n7153(tabs[idx], null);
            tabs[idx].rg_n6948(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom);
            tabs[idx].rg_n2818(tabtexts.get(idx));
            tabs[idx].rg_n2883(Gravity.CENTER_VERTICAL);
            tabs[idx].rg_n2881(Gravity.CENTER_HORIZONTAL);
            // the view id is the tab index plus one
            tabs[idx].rg_n6740(idx + 1);
            tabs[idx].rg_n6940(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
            tabs[idx].rg_n6697(true);
            // Each handler is registered with tag 0, which onTabClick receives and ignores.
            tabs[idx].rl_AndroidView_n6675(new AndroidView.re_n6675() {
                @Override
                public int dispatch(AndroidView view, int tag) {
                    return onTabClick((rg_wbk) view, tag);
                }
            }, 0);
        }

        // If selectedIndex is outside the new list, no tab is styled as selected and every tab
        // gets the normal style.
        for (int idx = 0; idx < tabtexts.size(); idx++) {
            // A tab width or height of 0 leaves the item's size as it is.
            if (tabWidth != 0) {
                tabs[idx].rg_n6955(tabWidth);
            }

            if (tabHeight != 0) {
                tabs[idx].rg_n6958(tabHeight);
            }

            if (idx == selectedIndex) {
                tabs[idx].rg_n2874(selectedTextColor);
                if (selectedBgRes != 0) {
                    tabs[idx].rg_n6909(selectedBgRes);
                } else {
                    tabs[idx].rg_n6911(selectedBgColor);
                }
            } else {
                tabs[idx].rg_n2874(normalTextColor);
                if (normalBgRes != 0) {
                    tabs[idx].rg_n6909(normalBgRes);
                } else {
                    tabs[idx].rg_n6911(normalBgColor);
                }
            }
        }
    }

    /**
     * The listener and its tag are read and written only while holding this object's monitor, so
     * they always change together.
     */
    private OnTabSelectListener listener;
    private int listenerTag;
    /**
     * listen for tab selection change
     */
    public interface OnTabSelectListener {
        /**
         * index starts from 0
         */
        int dispatch(TabBarController sender, int tag, int index);
    }
    /**
     * Passing null removes the listener, and dispatchTabSelect then returns 0.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener, int tag) {
        synchronized (this) {
            this.listener = listener;
            this.listenerTag = tag;
        }
    }

    public int dispatchTabSelect(int index) {
        OnTabSelectListener currentListener;
        int tag;
        synchronized (this) {
            currentListener = listener;
            tag = listenerTag;
        }
        // The listener runs after the monitor is released, so the lock is not held while its code
        // executes.
        if (currentListener != null) {
            return currentListener.dispatch(this, tag, index);
        }
        // With no listener the result is 0. updateSelection ignores this return value either way.
        return 0;
    }

    /**
     * Example: a tab with left 600 and measured width 200 has its center at 700. On a display 1080
     * pixels wide, the first value passed to rg_n3533 is 700 - 540 = 160.
     */
    protected int onTabClick(rg_wbk tab, int tag) {
        updateSelection(tab);
        if (this.scrollToCenter) {
            if (displayMetrics == null) {
                displayMetrics = rg_yychx.rg_n41().getDisplayMetrics();
            }
            scrollPanel.rg_n3533(tab.GetView().getLeft() + tab.GetView().getMeasuredWidth()/2 - displayMetrics.widthPixels/2, 0);
        }
        return 0;
    }

    protected void updateSelection(rg_wbk tab) {
        // Recovers the index from the id that setTabs assigned. For example, id 3 gives index 2.
        int index = tab.GetView().getId() - 1;
        // The listener is notified before any restyling, so selectedIndex still holds the old
        // selection while it runs.
        dispatchTabSelect(index);
        // This holds when the clicked tab carries the same id as the tab stored at that index in
        // the current array.
        if (tab.GetView().getId() == tabs[index].GetView().getId()) {
            // The old tab is restyled before the clicked one, so clicking the selected tab leaves
            // it styled as selected. A selectedIndex past a shorter list from setTabs has no old
            // tab, so the clicked one stands in for it.
            if (selectedIndex >= tabs.length) {
                selectedIndex = index;
            }
            tabs[selectedIndex].rg_n2874(normalTextColor);
            tab.rg_n2874(selectedTextColor);
            if (normalBgRes != 0) {
                tabs[selectedIndex].rg_n6909(normalBgRes);
            } else {
                tabs[selectedIndex].rg_n6911(normalBgColor);
            }
            if (selectedBgRes != 0) {
                tab.rg_n6909(selectedBgRes);
            } else {
                tab.rg_n6911(selectedBgColor);
            }
            // selectedIndex is updated last because the lines above use it to find the previously
            // selected tab.
            selectedIndex = index;
        }
    }

    @Override
    protected void rg_n1854(Context context, Object tag) {
        // rg_n5976 is the root container here. scrollPanel is added to it and sized MATCH_PARENT
        // in both directions.
        rg_n5976().rg_n2183(LinearLayout.VERTICAL);

        scrollPanel = rg_hxgdrq.sNewInstance(this.GetView().getContext(), null);
        rg_n5976().rg_n7153(scrollPanel, null);
        scrollPanel.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollPanel.rg_n6865(false);
        rg_n5976().rg_n2201(Gravity.CENTER_VERTICAL);

        // linearPanel is the container that setTabs clears and refills. Until this method has run,
        // it is null.
        linearPanel = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
        linearPanel.rg_n2183(LinearLayout.HORIZONTAL);
        linearPanel.rg_n2201(Gravity.CENTER_VERTICAL);
        scrollPanel.rg_n7153(linearPanel, null);
        linearPanel.rg_n6955(ViewGroup.LayoutParams.MATCH_PARENT);
        linearPanel.rg_n6958(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
