package app.ui.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import hsh.anzh.jb.AndroidViewGroup;

/**
 * Base of the list controls over a RecyclerView. Setting a DataListAdapter also makes this control
 * the adapter's parentList, through which the adapter reads the list's size and context.
 */
public class ItemListViewBase extends AndroidViewGroup {

    protected DataListAdapter adapter;

    public ItemListViewBase(Context context, RecyclerView view, Object tag) {
        super(context, view, tag);
    }

    public RecyclerView GetRecyclerView() {
        return (RecyclerView) GetView();
    }

    public void setAdapter(DataListAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.parentList = this;
        }
        GetRecyclerView().setAdapter(adapter);
    }

    public DataListAdapter getAdapter() {
        return adapter;
    }
}
