/*
 * Shows GridItem entries as rows of an inner rg_zdybg and turns that list's events into four
 * listener callbacks. rg_n1854 creates the rg_zdybg, adds it to the container, gives rg_n4187 a
 * starting 3 and registers four anonymous handlers that route to buildItemView,
 * onItemStateChanged, onItemScrolled and onItemSelected. buildItemView draws each entry's title,
 * picking text color and background by comparing holder.rg_n4002 with selectedIndex. State changes
 * become onForward or onBackward, scrolls pass a lastScrollTime/scrollIntervalMs throttle before
 * onScroll, and selections go to onSelect. Each on* method reads its listener and tag under the
 * instance lock and returns the listener's result, or 0 if none is set.
 */
package evnevan.grshy;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_dxshjkpxx;
import hsh.anzh.jb.rg_kpqzjjchl;
import hsh.anzh.jb.rg_lbzjjchl;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zdybg;
import hsh.anzh.jb.rg_zdychkrqzj;
import hsh.anzh.jb.rg_zyglq;

public class DiyGridListView extends rg_zdychkrqzj
{
    /**
     * Each listener is paired with the int tag below. The setters write both under the instance
     * lock and the on* methods copy both under it, so a dispatch never pairs one listener with a
     * tag from another set call.
     */
    private ForwardListener forwardListener;
    private BackwardListener backwardListener;
    private ScrollListener scrollListener;
    private SelectListener selectListener;
    
    /**
     * Each tag is handed back unchanged as the listener's tag argument and is 0 until its setter
     * runs.
     */
    private int forwardListenerTag;
    private int backwardListenerTag;
    private int scrollListenerTag;
    private int selectListenerTag;

    /**
     * Minimum gap between scroll notifications, checked against this grid's lastScrollTime. A
     * scroll fires only when strictly more than this many milliseconds have passed: with 500,
     * scrolls at t and t+300 notify once, and t+500 is still dropped.
     */
    public int scrollIntervalMs = 500;

    /**
     * A value of 0 counts as unset for either background.
     */
    public int selectedBackground;
    public int normalBackground;
    /**
     * Both colors start equal, so the selected row looks the same as the others until one of them
     * is changed.
     */
    public int selectedTextColor = 0xff333333;
    public int normalTextColor = 0xff333333;
    /**
     * Read only by buildItemView, against each holder's rg_n4002. onItemSelected does not update
     * it, so a selection leaves it unchanged unless a caller sets it.
     */
    public int selectedIndex = -1;
    
    /**
     * Null until rg_n1854 assigns it; setColumns, addItem, setScrollEnabled and getItem
     * dereference it, so they need that to have run.
     */
    public rg_zdybg listView;
    
    /**
     * Each DiyGridListView keeps its own throttle, so a scroll in one grid does not suppress the
     * next notification in another. Starting at 0 lets the first scroll through.
     */
    public long lastScrollTime = 0;
    
    public static interface ForwardListener
    {
        
        public int dispatch(DiyGridListView sender, int tag);

    }

    public static interface BackwardListener
    {
        
        public int dispatch(DiyGridListView sender, int tag);

    }

    public static interface ScrollListener
    {
        
        public int dispatch(DiyGridListView sender, int tag, int index);

    }

    public static interface SelectListener
    {
        
        public int dispatch(DiyGridListView sender, int tag, int index);

    }
    
    public DiyGridListView()
    {
        
    }

    public DiyGridListView(Context context, rg_anzhzdychkrqzj view)
    {
        this(context, view, null);
    }

    public DiyGridListView(Context context, rg_anzhzdychkrqzj view, Object tag)
    {
        super(context, view, tag);
    }
    
    public static DiyGridListView sNewInstance(Context context)
    {
        return sNewInstance(context, null);
    }

    public static DiyGridListView sNewInstance(Context context, Object tag)
    {
        return sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), tag);
    }
    
    public static DiyGridListView sNewInstanceAndAttachView(Context context,
            rg_anzhzdychkrqzj view)
    {
        return sNewInstanceAndAttachView(context, view, null);
    }
    
    /**
     * Unlike the constructors, this also calls onInitControlContent with the same context and tag
     * before returning the instance.
     */
    public static DiyGridListView sNewInstanceAndAttachView(Context context,
            rg_anzhzdychkrqzj view, Object tag)
    {
        DiyGridListView instance = new DiyGridListView(context,
                view, tag);
        instance.onInitControlContent(context, tag);
        return instance;
    }

    /**
     * Every view-taking constructor here passes an rg_anzhzdychkrqzj to the base, so the cast
     * holds for instances built that way.
     */
    public rg_anzhzdychkrqzj GetDiyGridListView()
    {
        return (rg_anzhzdychkrqzj) GetView();
    }
    
    /**
     * Same call rg_n1854 makes with 3, so a value set here replaces that starting value.
     */
    public void setColumns(int columns)
    {
        this.listView.rg_n4187(columns);
    }
    
    /**
     * Entries are stored untyped; getItem and buildItemView cast them back to GridItem, so
     * anything else added here fails there.
     */
    public void addItem(GridItem item)
    {
        this.listView.rg_n7559().rg_n4020(item, -1);
    }
    
    public void setScrollEnabled(boolean enable)
    {
        this.listView.rg_n4184(enable);
    }
    
    public GridItem getItem(int position)
    {
        return (GridItem)this.listView.rg_n7559().rg_n4013(position);
    }
    
    /**
     * Builds a new row on every call: an outer rg_xxbjq holding an inner one that holds a single
     * rg_wbk, and only item.title reaches the view.
     */
    protected int buildItemView(rg_zdybg listView, int tag,
        rg_dxshjkpxx holder)
    {
        // The cast fails for entries that are not GridItem. A null entry fails later, at
        // item.title.
        GridItem item = (GridItem)holder.rg_n4006;
        rg_xxbjq layout = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
        rg_xxbjq headerLayout = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
        rg_wbk actionText;
        
        layout.rg_n2199(Gravity.CENTER_HORIZONTAL);
        layout.rg_n2201(Gravity.CENTER_VERTICAL);
        
        actionText = rg_wbk.sNewInstance(this.GetView().getContext(), null);
        layout.rg_n7153(headerLayout, null);
        headerLayout.rg_n7153(actionText, null);
        actionText.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionText.rg_n2827(true);
        
        actionText.rg_n2868(13.0D);
        actionText.rg_n2832(3);
        // With selectedIndex 2, the row whose rg_n4002 is 2 gets selectedTextColor and every other
        // row gets normalTextColor.
        if (this.selectedIndex == holder.rg_n4002)
        {
            actionText.rg_n2874(this.selectedTextColor);
        }
        else
            actionText.rg_n2874(this.normalTextColor);
        
        actionText.rg_n2881(Gravity.CENTER_HORIZONTAL);
        actionText.rg_n2883(Gravity.CENTER_VERTICAL);
        
        // A selected row falls through to normalBackground when selectedBackground is 0; with both
        // 0, rg_n6909 is not called and the row keeps the background it was created with.
        if ((this.selectedBackground != 0) && (holder.rg_n4002 == this.selectedIndex))
        {
            layout.rg_n6909(this.selectedBackground);
        }
        else if (this.normalBackground != 0)
        {
            layout.rg_n6909(this.normalBackground);
        }
        
        headerLayout.rg_n2183(LinearLayout.VERTICAL);
        
        // Each rg_zyglq.rg_n4300 result is cast to int, dropping any fraction; the two 2.0 values
        // go to the first and third arguments, the two 5.0 values to the second and fourth.
        layout.rg_n6940((int) rg_zyglq.rg_n4300(2.0D),
            (int) rg_zyglq.rg_n4300(5.0D), (int) rg_zyglq.rg_n4300(2.0D),
            (int) rg_zyglq.rg_n4300(5.0D));
        
        layout.rg_n2183(LinearLayout.HORIZONTAL);
        
        actionText.rg_n2818(item.title);
        
        // The built row is handed back through the holder. The 0 return is the same value every
        // handler in this class returns.
        holder.rg_n4005 = layout;
        
        return 0;
    }
    
    protected int onItemStateChanged(rg_zdybg listView, int tag,
        int scrollState, int direction)
    {
        // Only scrollState 0 raises a callback: -1 goes backward and 1 goes forward. Any other state
        // or direction is ignored.
        if ((scrollState == 0) && (direction == -1))
        {
            // The results returned by onBackward and onForward are discarded here; this handler
            // returns 0 either way.
            onBackward();
        }
        else if ((scrollState == 0) && (direction == 1))
        {
            onForward();
        }
        
        return 0;
    }
    
    /**
     * The listener and tag are copied inside the lock and dispatched outside it, so a slow
     * listener does not hold the lock against setters on other threads. Returns the listener's
     * result, or 0 when none is set.
     */
    public int onForward()
    {
        ForwardListener forwardListener;
        int forwardListenerTag;
        synchronized (this)
        {
            forwardListener = this.forwardListener;
            forwardListenerTag = this.forwardListenerTag;
        }
        
        if (forwardListener != null)
        {
            return forwardListener.dispatch(this,
                    forwardListenerTag);
        }
        return 0;
    }
    
    /**
     * Same snapshot-then-dispatch pattern as onForward, for the backward listener.
     */
    public int onBackward()
    {
        BackwardListener backwardListener;
        int backwardListenerTag;
        synchronized (this)
        {
            backwardListener = this.backwardListener;
            backwardListenerTag = this.backwardListenerTag;
        }
        
        if (backwardListener != null)
        {
            return backwardListener.dispatch(this,
                    backwardListenerTag);
        }
        return 0;
    }

    /**
     * Same pattern as onForward, with index passed through to the listener.
     */
    public int onScroll(int index)
    {
        ScrollListener scrollListener;
        int scrollListenerTag;
        synchronized (this)
        {
            scrollListener = this.scrollListener;
            scrollListenerTag = this.scrollListenerTag;
        }
        
        if (scrollListener != null)
        {
            return scrollListener.dispatch(this,
                    scrollListenerTag, index);
        }
        return 0;
    }
    
    public int onSelect(int index)
    {
        SelectListener selectListener;
        int selectListenerTag;
        synchronized (this)
        {
            selectListener = this.selectListener;
            selectListenerTag = this.selectListenerTag;
        }
        
        if (selectListener != null)
        {
            return selectListener.dispatch(this,
                    selectListenerTag, index);
        }
        
        return 0;
    }
    
    //滚动: notify at most once per scrollIntervalMs
    protected int onItemScrolled(rg_zdybg listView, int tag,
        int index)
    {
        // On the first scroll lastScrollTime is 0, so interval is the whole current time and the
        // check passes.
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastScrollTime;
        // Dropped scrolls leave lastScrollTime alone, so the window runs from the last accepted
        // one: after an accepted scroll at t, ones at t+300 and t+600 give only the t+600
        // notification. If the clock moves backward, interval goes negative and scrolls are
        // dropped until it catches up.
        if(interval > this.scrollIntervalMs)
        {
            // The stamp is stored before onScroll runs, so the next window is measured from
            // acceptance, not from when the listener returns.
            lastScrollTime = System.currentTimeMillis();
            // Only the index is forwarded, not the tag.
            this.onScroll(index);
        }
        
        return 0;
    }
    
    //选择
    protected int onItemSelected(rg_zdybg listView, int tag, int index)
    {
        // onSelect's result is discarded and selectedIndex is not changed here.
        this.onSelect(index);
        return 0;
    }
    
    /**
     * Creates listView before anything registers on it, then wires each of its four events to a
     * method of this class; every registration passes 0 as its second argument.
     */
    @Override
    protected void rg_n1854(Context context, Object tag)
    {
        //newControl
        listView = rg_zdybg.sNewInstance(GetView().getContext(), null);
        //addControl
        this.rg_n5976().rg_n7153(listView, null);
        this.rg_n5976().rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        listView.rg_n4187(3);
        listView.rg_n6961(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.rl_zdybg_n7557(new rg_zdybg.re_n7557()
        {

            @Override
            public int dispatch(rg_zdybg listView, int tag,
                    rg_dxshjkpxx holder)
            {
                return buildItemView(listView, tag, holder);
            }
        }, 0);
        
        // The anonymous handlers cast their list argument back to rg_zdybg before forwarding.
        listView.rl_lbzjjchl_n4079(new rg_lbzjjchl.re_n4079()
        {
    
            @Override
            public int dispatch(rg_lbzjjchl listView, int tag,
                    int scrollState, int direction)
            {
                return onItemStateChanged((rg_zdybg) listView, tag, scrollState, direction);
            }
        }, 0);
        
        listView.rl_kpqzjjchl_n4052(new rg_kpqzjjchl.re_n4052()
        {
            
            @Override
            public int dispatch(rg_kpqzjjchl listView, int tag,
                    int index)
            {
                return onItemScrolled((rg_zdybg) listView, tag, index);
            }
        }, 0);
        
        listView.rl_kpqzjjchl_n4054(new rg_kpqzjjchl.re_n4054()
        {
            
            @Override
            public int dispatch(rg_kpqzjjchl listView, int tag, int index)
            {
                return onItemSelected((rg_zdybg) listView, tag, index);
            }
        }, 0);
    }
    
    /**
     * One listener per event: a later call replaces both listener and tag, and null turns the
     * callback off, so the matching on* method returns 0.
     */
    public void setForwardListener(ForwardListener listener, int tag)
    {
        synchronized (this)
        {
            forwardListener = listener;
            forwardListenerTag = tag;
        }
    }
    
    public void setBackwardListener(BackwardListener listener, int tag)
    {
        synchronized (this)
        {
            backwardListener = listener;
            backwardListenerTag = tag;
        }
    }

    public void setScrollListener(ScrollListener listener, int tag)
    {
        synchronized (this)
        {
            scrollListener = listener;
            scrollListenerTag = tag;
        }
    }
    
    public void setSelectListener(SelectListener listener, int tag)
    {
        synchronized (this)
        {
            selectListener = listener;
            selectListenerTag = tag;
        }
    }
}
