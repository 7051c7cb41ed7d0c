// Stand-in for the hsh wrapper library: ScrollPanel (pinyin twin rg_hxgdrq), a wrapper around a
// native HorizontalScrollView. Subclasses build their content in initTabIds, which
// onInitControlContent runs.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class ScrollPanel extends AndroidViewGroup {

    public ScrollPanel() {
    }

    public ScrollPanel(Context context, HorizontalScrollView view, Object tag) {
        super(context, view, tag);
    }

    @Override
    public void onInitControlContent(Context context, Object tag) {
        initTabIds(context, tag);
    }

    protected void initTabIds(Context context, Object tag) {
    }

    public void setScrollBarVisible(boolean visible) {
        m_view.setHorizontalScrollBarEnabled(visible);
    }

    public void rg_n6865(boolean visible) {
        setScrollBarVisible(visible);
    }

    /** Scrolls the content so that the point (x, y) in px is at the top left. */
    public void scrollTo(int x, int y) {
        m_view.scrollTo(x, y);
    }

    public void rg_n3533(int x, int y) {
        scrollTo(x, y);
    }
}
