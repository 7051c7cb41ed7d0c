/*
 * Base RecyclerView adapter that keeps rows in a public ArrayList and hands view creation,
 * binding, ids and view types to overridable hooks. Framework callbacks forward to those hooks,
 * adding fallbacks for a zero id or a missing view. Edit methods change items first, then
 * optionally send the matching notification through wrappers that drop exceptions.
 * onCreateViewHolder saves the hook's ItemResult value for ViewHolderBackCall to return.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.voldp.support.recyclerview.RecyclerAdapter;

import hsh.Java.jb.ObjectCollection;
import hsh.Java.jb.ObjectList;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.LinearController;

import java.util.ArrayList;

public  class DataListAdapter extends RecyclerAdapter {

    /**
     * Backing store for all rows; size, getItem and the edit methods read it directly, so outside
     * changes to it need their own notification.
     */
    public  ArrayList<Object>    items       = new ArrayList<Object>();
    public ItemListViewBase parentList = null;
    /**
     * Result from the last onCreateViewHolder call that produced a real view; placeholder views
     * leave it unchanged.
     */
    private Object mResult = null;
    public DataListAdapter() {
        initItems();
    }

    /**
     * Hook for subclasses to fill items; it runs inside the constructor, before a subclass's own
     * field initializers have run.
     */
    public void initItems() {
    }

    @Override
    public int getItemCount() {
        return size();
    }

    @Override
    public long getItemId(int position) {
        long id = getItemIdAt(position);
        // A subclass id of 0 means none, so position+1 is used: position 0 gives id 1, position 4
        // gives 5.
        if (id == 0) id = position + 1;
        return id;
    }

    public long getItemIdAt(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemTypeAt(position);
    }

    public int getItemTypeAt(int position) {

        return 0;
    }

    public void setStableIds(boolean stableIds) {
        setHasStableIds(stableIds);
    }

    @Override
    public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
        if (holder == null || holder.mViewClass == null) {
            return;
        }
        bindItemView(holder, position);
    }

    public AndroidView createItemView(AndroidViewGroup parent, int viewType, ItemResult itemResult) {
        return null;
    }
    public void bindItemView(RecyclerViewViewHolder holder, int position) {
    }

    public void onItemRecycled(RecyclerViewViewHolder holder) {

    }
    public void onItemAttached(RecyclerViewViewHolder holder) {

    }
    @Override
    public RecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemResult itemResult = new ItemResult();
        // The hook gets the parent wrapped by AndroidView.sSafeGetVolView and may set
        // itemResult.result to pass a value on to ViewHolderBackCall.
        AndroidView itemView = createItemView((AndroidViewGroup) AndroidView.sSafeGetVolView(parent), viewType, itemResult);
        if (itemView == null || itemView.GetView() == null) {
            // no item view was created: fall back to an empty placeholder view
            LinearController emptyView = LinearController.sNewInstance(parent.getContext(), null);
            emptyView.GetView().setId(1);
            return new RecyclerViewViewHolder(emptyView.GetView());
        }
        mResult = itemResult.result;
        return new RecyclerViewViewHolder(itemView.GetView());
    }

    @Override
    public Object ViewHolderBackCall(View view) {
        // The view argument is ignored, so every holder gets the value stored by the latest
        // created one.
        return mResult;
    }

    @Override
    public void onViewRecycled(RecyclerViewViewHolder holder) {
        onItemRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewViewHolder holder) {
        onItemAttached(holder);
    }

    public int size() {
        return items.size();
    }
    public void removeItems(int position, int count, boolean needNotify) {
        if (count <= 0 || position >= size()) {
            return;
        }
        // One removal uses the per-item notification, larger counts a range one: position 2, count
        // 3 reports items 2 to 4.
        if (count == 1) {
            ObjectList.removeAt(items, position);
            if (needNotify)
                notifyItemRemovedAt(position);
        } else {
            ObjectList.removeRange(items, position, count);
            if (needNotify)
                notifyItemsRemoved(position, count);
        }
    }
    public void clearItems(boolean needNotify) {
        if (null != items && !items.isEmpty()) {
            ObjectCollection.clear(items);
        }
        // With needNotify, notifies even when the list was already empty.
        if (needNotify)
            notifyDataChanged();
    }
    public void insertItem(Object data, int position, boolean needNotify) {
        // Negative positions or ones at or past the end append: with 3 items, position 5 adds at
        // index 3 and notifies index 3.
        if (position <= -1 || position >= size()) {
            ObjectCollection.add(items, data);
            if (needNotify) {
                notifyItemInsertedAt(items.size() - 1);
            }
            return;
        }

        ObjectList.insert(items, position, data);
        if (needNotify)
            notifyItemInsertedAt(position);
    }
    public Object getItem(int position) {
        // Out-of-range positions give null, which callers cannot tell from a stored null.
        return (position >= size() || position < 0) ? null : items.get(position);
    }
    public void notifyDataChanged() {
        // Each notify wrapper drops any exception from the RecyclerView call, so a failed
        // notification goes unnoticed.
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
    public void notifyItemInsertedAt(int position) {
        try {
            notifyItemInserted(position);
        } catch (Exception e) {
        }
    }
    public void notifyItemsRemoved(int positionStart, int itemCount) {
        try {
            notifyItemRangeRemoved(positionStart, itemCount);
        } catch (Exception e) {
        }
    }
    public void notifyItemRemovedAt(int position) {
        try {
            notifyItemRemoved(position);
        } catch (Exception e) {
        }
    }
}
