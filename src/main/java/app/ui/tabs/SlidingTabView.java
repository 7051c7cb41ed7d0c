/*
 * Exposes a SlidingTabLayout as a ScrollPanel control: factories build or adopt the layout,
 * initTabIds supplies the tab layout and title resource ids, and a group of setters forward
 * styling values to the layout, narrowing doubles to float. Tab selection flows from the layout's
 * OnTabSelectListener, installed by enableTabSelect, through dispatchTabSelect or
 * dispatchTabReselect to a listener and tag registered separately, so registering and enabling can
 * happen in either order. Listener and tag pairs are read and written under the object's monitor.
 */
package app.ui.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import hsh.anzh.jb.ScrollPanel;
import hsh.anzh.jb.AppContext;
import hsh.anzh.jb.ResourceHelper;

/**
 * Wraps a SlidingTabLayout. Each setter runs on the UI thread and silently drops any
 * exception the layout throws.
 */
public class SlidingTabView extends ScrollPanel {

    /**
     * Each listener is paired with the tag declared beside it; both pairs are guarded by this
     * object's monitor, held by the register and dispatch methods while touching them.
     */
    private     TabSelectListener tabSelectListener;
    private     TabReselectListener tabReselectListener;
    private int  tabSelectListenerTag = 0, tabReselectListenerTag = 0;

    public SlidingTabView() {

    }

    public SlidingTabView(Context context, SlidingTabLayout view) {
        this(context, view, null);
    }

    public SlidingTabView(Context context, SlidingTabLayout view, Object tag) {
        super(context, view, tag);
    }
    public static SlidingTabView sNewInstance(Context context) {

        return sNewInstance(context, null);
    }
    public static SlidingTabView sNewInstance (Context context, Object tag) {

        // Creates a new SlidingTabLayout from the context and hands it, with the tag, to the
        // adopting factory.
        return sNewInstanceAndAttachView(context, new SlidingTabLayout(context), tag);
    }
    public static SlidingTabView sNewInstanceAndAttachView(Context context, SlidingTabLayout view) {
        return sNewInstanceAndAttachView(context, view, null);
    }
    public static SlidingTabView sNewInstanceAndAttachView(Context context, SlidingTabLayout view, Object tag) {

        SlidingTabView tabView = new SlidingTabView(context, view, tag);
        // All four factories reach here: the view is wrapped with the tag and onInitControlContent
        // runs afterward; the plain constructors do not call it.
        tabView.onInitControlContent(context, tag);
        return tabView;
    }

    public SlidingTabLayout GetSlidingTabLayout() {
        // The cast succeeds only if the wrapped view is a SlidingTabLayout, which the typed
        // constructors and factories supply.
        return (SlidingTabLayout) GetView();
    }

    @Override
    protected void initTabIds(Context context, Object tag) {
        SlidingTabLayout slidingTabLayout = GetSlidingTabLayout();
        // Ids are resolved from the resource names layout_tab and tv_tab_title given as strings,
        // so renaming either resource is not caught at compile time.
        int tabLayoutID = ResourceHelper.getLayoutId("layout_tab");
        int tabTitleId =   ResourceHelper.getViewId("tv_tab_title");
        // The layout gets both ids before super.initTabIds runs the base initialization.
        slidingTabLayout.initID(tabLayoutID, tabTitleId);

        super.initTabIds(context, tag);
    }
    public void setTabSpaceEqual(final boolean tabSpaceEqual) {

        // On the UI thread the change applies at once; elsewhere it is posted through
        // AppContext.sRunOnUiThread and may land after this method returns.
        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setTabSpaceEqual(tabSpaceEqual);
            } catch (Exception e) {

            }
        } else {
            // The posted runnable repeats the call with its own catch, since an exception there is
            // thrown outside this method's try.
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setTabSpaceEqual(tabSpaceEqual);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setIndicatorColor(final int color) {
        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setIndicatorColor(color);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setIndicatorColor(color);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setIndicatorHeight(final double height) {

        if (AppContext.sIsUiThread()) {
            try {
                // Doubles are narrowed to float for the layout, so precision can drop, e.g. 0.1
                // becomes 0.1f.
                GetSlidingTabLayout().setIndicatorHeight((float) height);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setIndicatorHeight((float) height);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setIndicatorWidth(final double width) {

        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setIndicatorWidth((float) width);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setIndicatorWidth((float) width);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setIndicatorCornerRadius(final double radius) {

        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setIndicatorCornerRadius((float) radius);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setIndicatorCornerRadius((float) radius);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setUnderlineColor(final int color) {

        if (AppContext.sIsUiThread()) {
            // The color int is handed over untouched, with none of the float conversion the size
            // setters do.
            try {
                GetSlidingTabLayout().setUnderlineColor(color);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setUnderlineColor(color);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setUnderlineHeight(final double height) {

        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setUnderlineHeight((float) height);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setUnderlineHeight((float) height);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setTextSize(final double size) {

        if (AppContext.sIsUiThread()) {
            try {
                // The layout method is named setTextsize, with a lower-case s, while this wrapper
                // is setTextSize.
                GetSlidingTabLayout().setTextsize((float) size);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setTextsize((float) size);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }
    public void setTextSelectColor(final int color) {

        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setTextSelectColor(color);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setTextSelectColor(color);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }
    public void setTextUnselectColor(final int color) {

        if (AppContext.sIsUiThread()) {
            try {
                GetSlidingTabLayout().setTextUnselectColor(color);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setTextUnselectColor(color);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }
    public void setTextBold(final int bold) {
        if (AppContext.sIsUiThread()) {
            try {
                // The int is forwarded as is; its meaning is set by SlidingTabLayout.setTextBold.
                GetSlidingTabLayout().setTextBold(bold);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setTextBold(bold);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void enableTabSelect(boolean enable) {
        if (enable) {
            // The library listener only forwards positions to dispatchTabSelect and
            // dispatchTabReselect, so listeners registered later via setTabSelectListener take
            // effect without calling this again.
            final OnTabSelectListener listener = new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    dispatchTabSelect(position);

                }

                @Override
                public void onTabReselect(int position) {
                    dispatchTabReselect(position);
                }
            };
            // Unlike the setters, this call runs on the caller's thread with no UI-thread check
            // and no exception catch.
            GetSlidingTabLayout().setOnTabSelectListener(listener);

        } else {
            // Passing null detaches the forwarding listener; registered listeners stay stored and
            // can still be reached through the dispatch methods directly.
            GetSlidingTabLayout().setOnTabSelectListener(null);
        }

    }
    public void setIndicatorMargin(final double leftMargin, final double topMargin, final double rightMargin, final double bottomMargin) {
        if (AppContext.sIsUiThread()) {
            try {
                // The four margins are narrowed to float in left, top, right, bottom order.
                GetSlidingTabLayout().setIndicatorMargin((float) leftMargin, (float)topMargin, (float)rightMargin, (float)bottomMargin);
            } catch (Exception e) {

            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setIndicatorMargin((float) leftMargin, (float)topMargin, (float)rightMargin, (float)bottomMargin);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread
    }

    public void setViewPager(final ViewPagerHolder viewPagerHolder, final String[] titles) {

        if (AppContext.sIsUiThread()) {
            try {
                // The holder's view is cast to ViewPager; if it is another type or the holder is
                // null, the exception is swallowed and setViewPager is not called.
                GetSlidingTabLayout().setViewPager((ViewPager) viewPagerHolder.GetView(), titles);
            } catch (Exception e) {
            }
        } else {
            AppContext.sRunOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        GetSlidingTabLayout().setViewPager((ViewPager) viewPagerHolder.GetView(), titles);
                    } catch (Exception e) {

                    }
                }
            });
        }// end not UI thread

    }

   public int dispatchTabSelect(int position) {
       TabSelectListener listener;
       int tag;
       synchronized (this) {
           // Listener and tag are copied together under the lock, so a dispatch never pairs a new
           // listener with an old tag; the callback then runs outside the lock.
           listener = tabSelectListener;
           tag = tabSelectListenerTag;
       }
        // The listener's return value goes back to the caller; with no listener the result is 0.
        if (null != listener)
            return listener.dispatch(this, tag, position);

        return 0;
    }
    public int dispatchTabReselect(int position) {
        TabReselectListener listener;
        int tag;
        synchronized (this) {
            listener = tabReselectListener;
            tag = tabReselectListenerTag;
        }
        if (null != listener)
            return listener.dispatch(this, tag, position);
        // Returns 0 when no reselect listener is set, the same default as for selection.
        return 0;
    }

    public void setTabSelectListener(TabSelectListener listener, int tag) {
       synchronized (this) {
           // Both fields change in one synchronized block; passing null clears the listener so
           // dispatches return 0.
           this.tabSelectListener = listener;
           this.tabSelectListenerTag = tag;
       }
    }
    public void setTabReselectListener(TabReselectListener listener, int tag) {
        synchronized (this) {
            // The reselect pair follows the same rule as the select pair.
            this.tabReselectListener = listener;
            this.tabReselectListenerTag = tag;
        }
    }


    public interface TabSelectListener {
        /**
         * Receives the tab view, the tag given at registration and the tab position; the tag lets
         * one implementation serve several views or registrations, and the returned int becomes
         * dispatchTabSelect's result.
         */
        public int dispatch(SlidingTabView tabView, int tag, int position);
    }
    public interface TabReselectListener {
        /**
         * Same shape as TabSelectListener but invoked from the layout's onTabReselect callback
         * through dispatchTabReselect.
         */
        public int dispatch(SlidingTabView tabView, int tag, int position);
    }

}
