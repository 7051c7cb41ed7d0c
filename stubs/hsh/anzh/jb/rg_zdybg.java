// Stand-in for the hsh wrapper library: rg_zdybg, a grid list of cells around a native GridView;
// each cell's view is built by the create-item-view listener (re_n7557).
package hsh.anzh.jb;

import android.content.Context;
import android.widget.GridView;

public class rg_zdybg extends AbsListController {

    public static interface re_n7557 {
        int dispatch(rg_zdybg sender, int tag, rg_dxshjkpxx holder);
    }

    /** The native grid; with scrolling turned off it grows to the height of all its rows. */
    public static class GridBox extends GridView {

        public GridBox(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            AndroidView owner = AndroidView.sSafeGetVolView(this);
            if (owner instanceof AbsListController && !((AbsListController) owner).scrollEnabled) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public rg_zdybg(Context context, GridView view, Object tag) {
        super(context, view, tag);
    }

    public static rg_zdybg sNewInstance(Context context, Object tag) {
        rg_zdybg grid = new rg_zdybg(context, new GridBox(context), tag);
        grid.onInitControlContent(context, tag);
        return grid;
    }

    public GridView GetGridView() {
        return (GridView) m_view;
    }

    public ListItemAdapter rg_n7559() {
        return getAdapter();
    }

    /** The number of columns. */
    public void rg_n4187(int columns) {
        GetGridView().setNumColumns(columns);
    }

    /** Whether the grid scrolls; when it does not, touch moves are ignored and it shows all its rows. */
    public void rg_n4184(boolean enabled) {
        scrollEnabled = enabled;
        m_view.requestLayout();
    }

    public void setHorizontalSpacing(int px) {
        GetGridView().setHorizontalSpacing(px);
    }

    public void setVerticalSpacing(int px) {
        GetGridView().setVerticalSpacing(px);
    }

    private re_n7557 createItemViewListener;
    private int createItemViewListenerTag;

    /** The listener gets each cell's data and index in the holder and sets the cell's view there. */
    public void rl_zdybg_n7557(re_n7557 listener, int tag) {
        synchronized (this) {
            createItemViewListener = listener;
            createItemViewListenerTag = tag;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int fireCreateItemView(ItemHolder holder) {
        re_n7557 listener;
        int tag;
        synchronized (this) {
            listener = createItemViewListener;
            tag = createItemViewListenerTag;
        }
        return listener == null ? 0 : listener.dispatch(this, tag, (rg_dxshjkpxx) holder);
    }
}
