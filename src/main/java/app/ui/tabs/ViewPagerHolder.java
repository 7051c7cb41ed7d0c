package app.ui.tabs;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import hsh.anzh.jb.AndroidViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a ViewPagerView whose pages are the views of a list of AndroidViewGroup wrappers. Page
 * selections are reported to the PageChangeHandler with the page index.
 */
public class ViewPagerHolder extends AndroidViewGroup {

    public interface PageChangeHandler {
        public int dispatch(ViewPagerHolder view, int tag, int index);
    }

    private final ArrayList<AndroidViewGroup> pages = new ArrayList<AndroidViewGroup>();
    private PageChangeHandler pageChangeHandler;
    private int pageChangeTag;

    public ViewPagerHolder(Context context, ViewPagerView view) {
        this(context, view, null);
    }

    public ViewPagerHolder(Context context, ViewPagerView view, Object tag) {
        super(context, view, tag);
        view.setAdapter(new PageAdapter());
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                firePageChange(position);
            }
        });
    }

    public ViewPagerView GetViewPager() {
        return (ViewPagerView) GetView();
    }

    /** Replaces the pages with the views of the given wrappers, in list order. */
    public void setPageList(List<AndroidViewGroup> pageList) {
        pages.clear();
        pages.addAll(pageList);
        GetViewPager().getAdapter().notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean enabled) {
        GetViewPager().setSwipeEnabled(enabled);
    }

    /** Whether page changes made by the pager itself, as tab bars request them, are animated. */
    public void setAnimated(boolean animated) {
        GetViewPager().setSmoothScroll(animated);
    }

    public void setCurrentItem(int index, boolean smoothScroll) {
        GetViewPager().setCurrentItem(index, smoothScroll);
    }

    public void setPageChangeHandler(PageChangeHandler handler, int tag) {
        synchronized (this) {
            pageChangeHandler = handler;
            pageChangeTag = tag;
        }
    }

    public int firePageChange(int index) {
        PageChangeHandler handler;
        int tag;
        synchronized (this) {
            handler = pageChangeHandler;
            tag = pageChangeTag;
        }
        return (null != handler ? handler.dispatch(this, tag, index) : 0);
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position).GetView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Keeps a page where it is in the current list, and drops it when it left the list. */
        @Override
        public int getItemPosition(Object object) {
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).GetView() == object) {
                    return i;
                }
            }
            return POSITION_NONE;
        }
    }
}
