package evnevan.grshy;

import android.content.Context;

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
    private ForwardListener forwardListener;
    private BackwardListener backwardListener;
    private ScrollListener scrollListener;
    private SelectListener selectListener;
    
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

    public int selectedBackground;
    public int normalBackground;
    /**
     * Both colours default to the same value, so selection changes no text colour until one of
     * them is assigned.
     */
    public int selectedTextColor = 0xff333333;
    public int normalTextColor = 0xff333333;
    /**
     * -1 is the starting value. buildItemView uses this index to pick the selected text colour and
     * background.
     */
    public int selectedIndex = -1;
    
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
        
        public int dispatch(DiyGridListView sender, int tag, int i);

    }

    public static interface SelectListener
    {
        
        public int dispatch(DiyGridListView sender, int tag, int i);

    }
    
    public DiyGridListView()
    {
        
    }

    public DiyGridListView(Context context, rg_anzhzdychkrqzj containerView)
    {
        this(context, containerView, null);
    }

    public DiyGridListView(Context context, rg_anzhzdychkrqzj containerView, Object parent)
    {
        super(context, containerView, parent);
    }
    
    public static DiyGridListView sNewInstance(Context context)
    {
        return sNewInstance(context, null);
    }

    public static DiyGridListView sNewInstance(Context context, Object parent)
    {
        return sNewInstanceAndAttachView(context, new rg_anzhzdychkrqzj(context), parent);
    }
    
    public static DiyGridListView sNewInstanceAndAttachView(Context context,
            rg_anzhzdychkrqzj controlBaseView)
    {
        return sNewInstanceAndAttachView(context, controlBaseView, null);
    }
    
    /**
     * Calls onInitControlContent straight after construction. Instances made with a constructor
     * alone skip that step.
     */
    public static DiyGridListView sNewInstanceAndAttachView(Context context,
            rg_anzhzdychkrqzj controlBaseView, Object parent)
    {
        DiyGridListView diy = new DiyGridListView(context,
                controlBaseView, parent);
        diy.onInitControlContent(context, parent);
        return diy;
    }

    /**
     * The cast assumes GetView() returns the rg_anzhzdychkrqzj passed to the constructor.
     */
    public rg_anzhzdychkrqzj GetDiyGridListView()
    {
        return (rg_anzhzdychkrqzj) GetView();
    }
    
    /**
     * listView is assigned only in rg_n1854. Until that has run, this and the other listView calls
     * below throw NullPointerException.
     */
    public void setColumns(int columns)
    {
        this.listView.rg_n4187(columns);
    }
    
    public void addItem(GridItem item)
    {
        this.listView.rg_n7559().rg_n4020(item, -1);
    }
    
    public void setScrollEnabled(boolean enable)
    {
        this.listView.rg_n4184(enable);
    }
    
    public GridItem getItem(int postion)
    {
        // Throws ClassCastException if the stored entry is not a GridItem. Entries added through
        // addItem always are.
        return (GridItem)this.listView.rg_n7559().rg_n4013(postion);
    }
    
    protected int buildItemView(rg_zdybg listView, int listPos,
        rg_dxshjkpxx item)
    {
        GridItem tag = new GridItem();
        // The cast fails for entries that are not GridItem. A null entry fails later, at
        // tag.title.
        tag = (GridItem)item.rg_n4006;
        rg_xxbjq layout = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
        rg_xxbjq headerLayout = rg_xxbjq.sNewInstance(this.GetView().getContext(), null);
        rg_wbk actionText;
        
        layout.rg_n2199(1);
        layout.rg_n2201(16);
        
        actionText = rg_wbk.sNewInstance(this.GetView().getContext(), null);
        layout.rg_n7153(headerLayout, null);
        headerLayout.rg_n7153(actionText, null);
        actionText.rg_n6961(-1, -2);
        actionText.rg_n2827(true);
        
        actionText.rg_n2868(13.0D);
        actionText.rg_n2832(3);
        if (this.selectedIndex == item.rg_n4002)
        {
            actionText.rg_n2874(this.selectedTextColor);
        }
        else
            actionText.rg_n2874(this.normalTextColor);
        
        actionText.rg_n2881(1);
        actionText.rg_n2883(16);
        
        // A colour of 0 counts as unset. A selected row with no selectedBackground falls back to
        // normalBackground. If both are 0, no background call is made.
        if ((this.selectedBackground != 0) && (item.rg_n4002 == this.selectedIndex))
        {
            layout.rg_n6909(this.selectedBackground);
        }
        else if (this.normalBackground != 0)
        {
            layout.rg_n6909(this.normalBackground);
        }
        
        headerLayout.rg_n2183(1);
        
        layout.rg_n6940((int) rg_zyglq.rg_n4300(2.0D),
            (int) rg_zyglq.rg_n4300(5.0D), (int) rg_zyglq.rg_n4300(2.0D),
            (int) rg_zyglq.rg_n4300(5.0D));
        
        layout.rg_n2183(0);
        
        actionText.rg_n2818(tag.title);
        
        // The built row is handed back through the item. The 0 return is the same value every
        // handler in this class returns.
        item.rg_n4005 = layout;
        
        return 0;
    }
    
    protected int onItemStateChanged(rg_zdybg listView, int listPos,
        int itemState, int direction)
    {
        // Only itemState 0 raises a callback: -1 goes backward and 1 goes forward. Any other state
        // or direction is ignored.
        if ((itemState == 0) && (direction == -1))
        {
            onBackward();
        }
        else if ((itemState == 0) && (direction == 1))
        {
            onForward();
        }
        
        return 0;
    }
    
    public int onForward()
    {
        // Each listener and its tag are read together under the lock, so a concurrent setter
        // cannot mix an old listener with a new tag. The call itself runs outside the lock, so a
        // listener may re-register without blocking. With no listener set, the result is 0.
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

    public int onScroll(int direction)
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
                    scrollListenerTag, direction);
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
    protected int onItemScrolled(rg_zdybg listView, int firstVisibleItem,
        int visibleItemCount)
    {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastScrollTime;
        if(interval > this.scrollIntervalMs)
        {
            // The time is read a second time rather than reusing currentTimeMillis. The stored
            // value can therefore be a little later than the one tested.
            lastScrollTime = System.currentTimeMillis();
            // The listener's i argument is visibleItemCount. firstVisibleItem is not forwarded.
            this.onScroll(visibleItemCount);
        }
        
        return 0;
    }
    
    //选择
    protected int onItemSelected(rg_zdybg listView, int listPos, int itemPos)
    {
        this.onSelect(itemPos);
        return 0;
    }
    
    @Override
    protected void rg_n1854(Context context, Object parent)
    {
        //newControl
        listView = rg_zdybg.sNewInstance(GetView().getContext(), null);
        //addControl
        this.rg_n5976().rg_n7153(listView, null);
        this.rg_n5976().rg_n6961(-1, -1);
        
        // Default of 3 columns, set through the same call setColumns uses.
        listView.rg_n4187(3);
        listView.rg_n6961(-1, -1);
        // The adapters below are registered with tag 0. Each one casts the list back to rg_zdybg
        // before passing it to the protected handlers.
        listView.rl_zdybg_n7557(new rg_zdybg.re_n7557()
        {

            @Override
            public int dispatch(rg_zdybg listView, int listPos,
                    rg_dxshjkpxx item)
            {
                return buildItemView(listView, listPos, item);
            }
        }, 0);
        
        listView.rl_lbzjjchl_n4079(new rg_lbzjjchl.re_n4079()
        {
    
            @Override
            public int dispatch(rg_lbzjjchl listView, int listPos,
                    int itemState, int direction)
            {
                return onItemStateChanged((rg_zdybg) listView, listPos, itemState, direction);
            }
        }, 0);
        
        listView.rl_kpqzjjchl_n4052(new rg_kpqzjjchl.re_n4052()
        {
            
            @Override
            public int dispatch(rg_kpqzjjchl listView, int firstVisibleItem,
                    int visibleItemCount)
            {
                return onItemScrolled((rg_zdybg) listView, firstVisibleItem, visibleItemCount);
            }
        }, 0);
        
        listView.rl_kpqzjjchl_n4054(new rg_kpqzjjchl.re_n4054()
        {
            
            @Override
            public int dispatch(rg_kpqzjjchl listView, int listPos, int itemPos)
            {
                return onItemSelected((rg_zdybg) listView, listPos, itemPos);
            }
        }, 0);
    }
    
    /**
     * The listener and tag are replaced as a pair under the lock that onForward reads with.
     * Passing null stops the callbacks.
     */
    public void setForwardListener(ForwardListener l, int tag)
    {
        synchronized (this)
        {
            forwardListener = l;
            forwardListenerTag = tag;
        }
    }
    
    public void setBackwardListener(BackwardListener l, int tag)
    {
        synchronized (this)
        {
            backwardListener = l;
            backwardListenerTag = tag;
        }
    }

    public void setScrollListener(ScrollListener l, int tag)
    {
        synchronized (this)
        {
            scrollListener = l;
            scrollListenerTag = tag;
        }
    }
    
    public void setSelectListener(SelectListener l, int tag)
    {
        synchronized (this)
        {
            selectListener = l;
            selectListenerTag = tag;
        }
    }
}
