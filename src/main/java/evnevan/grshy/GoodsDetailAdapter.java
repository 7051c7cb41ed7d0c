/*
 * Adapter for a goods detail list whose first row is always a header. New holders get an
 * empty-state header or a GoodsDetailItemView. Binding fills an item row from a GoodsItem: an
 * image at a fixed 110 by 80 dp, plus title, subtitle and note. Clicks and long clicks go through
 * onItemClick and onItemLongClick to callbacks that the setters store with a tag under the
 * adapter's lock, and the dispatch methods read them under that same lock.
 */
package evnevan.grshy;

import android.view.View;
import android.voldp.support.recyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;

import hsh.anzh.gn.txjz.ImageLoadHelper;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.DensityUtils;
import hsh.anzh.jb.LinearController;
import app.ui.list.DataListAdapter;
import app.ui.list.HolderHelper;
import app.ui.list.ItemResult;

public class GoodsDetailAdapter extends DataListAdapter {

    // 列数
    public int spanCount = 1;

    // 顶部视图
    public EmptyStateLayout headerView;

    /**
     * Header type gets an EmptyStateLayout and every other type a GoodsDetailItemView. The
     * inflated View goes back through result.result, and the root controller is returned.
     */
    @Override
    public AndroidView createItemView(AndroidViewGroup parentGroup, int viewType, final ItemResult result) {
        LinearController linearController;
        if (viewType == GoodsViewTypes.TYPE_HEADER) {
            // view & view-controller
            EmptyStateLayout emptyStateLayout = new EmptyStateLayout();
            View view = emptyStateLayout.createView(parentGroup.GetView().getContext());
            result.result = view;
            linearController = emptyStateLayout.getRootLayout();
        } else {
            // view & view-controller
            GoodsDetailItemView itemView = new GoodsDetailItemView();
            View view = itemView.createView(parentGroup.GetView().getContext());
            result.result = view;
            linearController = itemView.getRootLayout();
        }
        return linearController;
    }

    /**
     * holder is final because the anonymous listeners created below read it when a click arrives.
     */
    @Override
    public void bindItemView(final RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
        // Position 0 is always the header here, with no flag to turn it off, so only positions
        // from 1 on reach the item branch.
        if (getItemTypeAt(position) == GoodsViewTypes.TYPE_HEADER) {
            // 绑定头
            this.headerView = (EmptyStateLayout) HolderHelper.getLayout(holder);
            this.headerView.getRootLayout().setHeight(999);
        } else {
            // 找到对应的视图
            GoodsDetailItemView itemView = (GoodsDetailItemView) HolderHelper.getLayout(holder);
            // getItem must return a GoodsItem at each non-header position, or this cast throws.
            GoodsItem item = (GoodsItem) this.getItem(position);

            // The size is fixed in dp, so unlike the column-based sizing of the goods list it does
            // not depend on the list width.
            itemView.imageView.setSize((int) DensityUtils.dpToPx(110.0), (int) DensityUtils.dpToPx(80.0));

            // An empty URL skips the image load and clears the picture (and any load) left by the
            // row's last item. The image keeps the size set above.
            if(!item.imageUrl.equals("")) {
                ImageLoadHelper.loadInto(ImageLoadHelper.setScaleMode(ImageLoadHelper.setCacheMode(Glide.with(this.parentList.getContext()).load(item.imageUrl).asBitmap(), 0).dontAnimate(), 1), itemView.imageView);
            } else {
                Glide.clear(itemView.imageView.GetImageView());
            }

            // Title and note are always visible. Only an empty subtitle hides its view; a filled one
            // shows it again, since a recycled row may have hidden it.
            itemView.titleText.setText(item.title);
            itemView.subtitleText.setText(item.subtitle);
            itemView.noteText.setText(item.note);

            if (item.subtitle.length() == 0)
                itemView.subtitleText.setVisibility(View.GONE);
            else
                itemView.subtitleText.setVisibility(View.VISIBLE);

            itemView.getRootLayout().setClickable(true);
            itemView.getRootLayout().setLongClickable(true);
            LinearController linearController = itemView.getRootLayout();
            // Listeners are set again on every bind and report the row's position at the time of
            // the click: a removed row moves the rows below it up without binding them again.
            linearController.setClickListener(new AndroidView.ClickListener() {
                @Override
                public int dispatch(AndroidView v, int position) {
                    return onItemClick((LinearController) v, holder.getLayoutPosition());
                }
            }, position);
            linearController.setLongClickListener(new AndroidView.LongClickListener() {

                @Override
                public int dispatch(AndroidView v, int position) {
                    return onItemLongClick((LinearController) v, holder.getLayoutPosition());
                }
            }, position);
        }
    }

    /**
     * Position 0 is the header and every other position is an item, whatever the data holds.
     */
    @Override
    public int getItemTypeAt(int position) {
        if (position == 0) {
            return GoodsViewTypes.TYPE_HEADER;
        }
        return GoodsViewTypes.TYPE_ITEM;
    }

    /**
     * Returns 0 regardless of what dispatchClick returned.
     */
    protected int onItemClick(LinearController v, int position) {
        this.dispatchClick(position);
        return 0;
    }

    /**
     * Receives the adapter, the tag passed to setClickCallback, and the position read from the
     * holder at click time.
     */
    public interface DetailClickCallback {
        int dispatch(GoodsDetailAdapter adapter, int tag, int position);
    }
    private DetailClickCallback clickCallback;
    private int clickCallbackTag;
    /**
     * Reads callback and tag in one synchronized block, so they come from the same
     * setClickCallback call. It then calls the callback outside the lock and returns its result,
     * or 0 if none is set.
     */
    public int dispatchClick(int position) {
        DetailClickCallback callback;
        int tag;
        synchronized (this) {
            callback = this.clickCallback;
            tag = this.clickCallbackTag;
        }

        if (callback != null) {
            return callback.dispatch(this, tag, position);
        }

        return 0;
    }

    /**
     * Returns 0 regardless of what dispatchLongClick returned.
     */
    protected int onItemLongClick(LinearController v, int position) {
        this.dispatchLongClick(position);
        return 0;
    }

    public interface DetailLongClickCallback {
        int dispatch(GoodsDetailAdapter adapter, int tag, int position);
    }
    private DetailLongClickCallback longClickCallback;
    private int longClickCallbackTag;
    /**
     * Mirrors dispatchClick for the long-click callback and its tag.
     */
    public int dispatchLongClick(int position) {
        DetailLongClickCallback callback;
        int tag;
        synchronized (this) {
            callback = this.longClickCallback;
            tag = this.longClickCallbackTag;
        }

        if (callback != null) {
            return callback.dispatch(this, tag, position);
        }

        return 0;
    }

    /**
     * Replaces callback and tag together under the lock the dispatch methods take; a null callback
     * makes clicks return 0.
     */
    public void setClickCallback(DetailClickCallback callback, int tag) {
        synchronized (this) {
            this.clickCallback = callback;
            this.clickCallbackTag = tag;
        }
    }

    /**
     * Same as setClickCallback, for long clicks.
     */
    public void setLongClickCallback(DetailLongClickCallback callback, int tag) {
        synchronized (this) {
            this.longClickCallback = callback;
            this.longClickCallbackTag = tag;
        }
    }
}
