package app.ui.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Native pager view behind ViewPagerHolder. Swiping can be switched off, and the one-argument
 * setCurrentItem scrolls smoothly or jumps as set by setSmoothScroll.
 */
public class ViewPagerView extends ViewPager {

    private boolean swipeEnabled = true;
    private boolean smoothScroll = true;

    public ViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Whether setCurrentItem(int), as tab bars call it, animates the page change. */
    public void setSmoothScroll(boolean smooth) {
        smoothScroll = smooth;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
