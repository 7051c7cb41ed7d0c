/*
 * Adapter for a goods list that can show one header row at position 0, followed by product rows.
 * New holders get an empty-state layout or a profile layout, chosen by view type. bindItemView
 * fills a recycled profile row from a GoodsItem: it sizes the thumbnail from the list width and
 * column count, loads or clears the image, and sets six texts, hiding the empty ones. Clicks go
 * through onItemClick and onItemLongClick to dispatchClick and dispatchLongClick. Those hand the
 * position to a callback and tag that the setters store together under the adapter's lock.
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

public class GoodsAdapter extends DataListAdapter {

    // 列数，决定缩略图尺寸
    public int spanCount = 3;
    // 是否显示顶部视图
    public boolean showHeader = false;

    // 顶部视图
    public EmptyStateLayout headerView;

    /**
     * Builds the view for a new holder: the header type gets an EmptyStateLayout and every other
     * type a ProfileLayout. The inflated View goes back through result.result, and the layout's
     * root controller is the return value.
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
            ProfileLayout profileLayout = new ProfileLayout();
            View view = profileLayout.createView(parentGroup.GetView().getContext());
            result.result = view;
            linearController = profileLayout.getRootLayout();
        }
        return linearController;
    }

    /**
     * The header branch needs both showHeader and the header type. It stores the bound header
     * layout in the public headerView field, replacing any earlier one.
     */
    @Override
    public void bindItemView(RecyclerAdapter.RecyclerViewViewHolder holder, int position) {
        if (showHeader && getItemTypeAt(position) == GoodsViewTypes.TYPE_HEADER) {
            // 绑定头
            this.headerView = (EmptyStateLayout) HolderHelper.getLayout(holder);
            this.headerView.getRootLayout().setHeight(999);
        } else {
            // 找到对应的视图
            ProfileLayout layout = (ProfileLayout) HolderHelper.getLayout(holder);
            // getItem must return a GoodsItem for every non-header position, or this cast throws
            // ClassCastException.
            GoodsItem item = (GoodsItem) this.getItem(position);

            // 按列数设置缩略图尺寸
            if (this.spanCount == 3) {
                layout.thumbnail.setSize((int) (this.parentList.GetView().getMeasuredWidth() / 3  - DensityUtils.dpToPx(12.0)), (int) (this.parentList.GetView().getMeasuredWidth() * 0.42));
            }
            else if (this.spanCount == 2) {
                // With the same 1080 px list and dpToPx(10.0) at 30, this gives 540 - 30 = 510
                // wide and (int)(1080*0.2755) = 297 tall.
                layout.thumbnail.setSize((int) (this.parentList.GetView().getMeasuredWidth() / 2  - DensityUtils.dpToPx(10.0)), (int) (this.parentList.GetView().getMeasuredWidth() * 0.2755));
            }
            else if (this.spanCount == 1) {
                layout.thumbnail.setSize(this.parentList.GetView().getMeasuredWidth(), (int) (this.parentList.GetView().getMeasuredWidth() * 0.7));
            }
            // 加载缩略图. An empty address clears the picture (and any load) left by the row's last item.
            if(!item.imageUrl.equals("")) {
                // The bitmap request skips animation and passes through ImageLoadHelper's cache
                // and scale settings before loading into the thumbnail.
                ImageLoadHelper.loadInto(ImageLoadHelper.setScaleMode(ImageLoadHelper.setCacheMode(Glide.with(this.parentList.getContext()).load(item.imageUrl).asBitmap(), 0).dontAnimate(), 1), layout.thumbnail);
            } else {
                Glide.clear(layout.thumbnail.GetImageView());
            }

            // Texts are set even when empty, so a recycled row never keeps the previous item's
            // text.
            layout.nameView.setText(item.label1);
            layout.badgeView.setText(item.label2);
            layout.infoView.setText(item.label3);
            layout.tagView.setText(item.label4);
            layout.footerText.setText(item.title);
            layout.actionText.setText(item.subtitle);

            // An empty label removes its view from the layout instead of leaving a blank gap; a
            // filled one shows it again, since a recycled row may have hidden it.
            if (item.label1.length() == 0)
                layout.nameView.setVisibility(View.GONE);
            else
                layout.nameView.setVisibility(View.VISIBLE);

            if (item.label2.length() == 0)
                layout.badgeView.setVisibility(View.GONE);
            else
                layout.badgeView.setVisibility(View.VISIBLE);

            if (item.label3.length() == 0)
                layout.infoView.setVisibility(View.GONE);
            else
                layout.infoView.setVisibility(View.VISIBLE);

            if (item.label4.length() == 0)
                layout.tagView.setVisibility(View.GONE);
            else
                layout.tagView.setVisibility(View.VISIBLE);

            // actionText follows the same rule with subtitle, while footerText, filled from title,
            // is never hidden.
            if (item.subtitle.length() == 0)
                layout.actionText.setVisibility(View.GONE);
            else
                layout.actionText.setVisibility(View.VISIBLE);

            // Both listeners are registered again on each bind, with this bind's position.
            layout.getRootLayout().setClickable(true);
            layout.getRootLayout().setLongClickable(true);
            LinearController linearController = layout.getRootLayout();
            linearController.setClickListener(new AndroidView.ClickListener() {
                @Override
                public int dispatch(AndroidView v, int position) {
                    // Forwards the position the controller passes in; the cast holds because the
                    // listener is set on the root LinearController.
                    return onItemClick((LinearController) v, position);
                }
            }, position);
            linearController.setLongClickListener(new AndroidView.LongClickListener() {

                @Override
                public int dispatch(AndroidView v, int position) {
                    return onItemLongClick((LinearController) v, position);
                }
            }, position);
        }
    }

    /**
     * Only position 0 with showHeader set is the header; position 0 without a header is an
     * ordinary item.
     */
    @Override
    public int getItemTypeAt(int position) {
        if (position == 0 && this.showHeader) {
            return GoodsViewTypes.TYPE_HEADER;
        }
        return GoodsViewTypes.TYPE_ITEM;
    }

    /**
     * Returns 0 whatever the callback returned.
     */
    protected int onItemClick(LinearController v, int position) {
        this.dispatchClick(position);
        return 0;
    }

    protected int onItemLongClick(LinearController v, int position) {
        this.dispatchLongClick(position);
        return 0;
    }

    /**
     * Copies callback and tag in one synchronized block, so both come from the same
     * setClickCallback call. It then calls the callback outside the lock and returns its result,
     * or 0 when none is set.
     */
    public int dispatchClick(int position) {
        ClickCallback callback;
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

    public int dispatchLongClick(int position) {
        LongClickCallback callback;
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

    public interface ClickCallback {
        int dispatch(GoodsAdapter adapter, int tag, int position);
    }

    private ClickCallback clickCallback;
    private int clickCallbackTag;

    public interface LongClickCallback {
        int dispatch(GoodsAdapter adapter, int tag, int position);
    }

    private LongClickCallback longClickCallback;
    private int longClickCallbackTag;

    /**
     * Stores callback and tag together under the lock the dispatch methods take; a null callback
     * makes clicks return 0.
     */
    public void setClickCallback(ClickCallback callback, int tag) {
        synchronized (this) {
            this.clickCallback = callback;
            this.clickCallbackTag = tag;
        }
    }

    public void setLongClickCallback(LongClickCallback callback, int tag) {
        synchronized (this) {
            this.longClickCallback = callback;
            this.longClickCallbackTag = tag;
        }
    }
}
