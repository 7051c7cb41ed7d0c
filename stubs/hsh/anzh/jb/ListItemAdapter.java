// Stand-in for the hsh wrapper library: the adapter of the list controls (InnerList, rg_zdybg), a
// BaseAdapter over a list of data objects whose row views the owner's create-item-view listener
// builds.
package hsh.anzh.jb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ListItemAdapter extends BaseAdapter {

    private final ArrayList<Object> items = new ArrayList<Object>();
    private final AbsListController owner;

    public ListItemAdapter(AbsListController owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int rg_n3989() {
        return getCount();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public Object rg_n4013(int position) {
        return getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Inserts the item before position; a position of -1 appends it. */
    public void insertItem(Object item, int position) {
        if (position < 0) {
            items.add(item);
        }
        else {
            items.add(position, item);
        }
        notifyDataSetChanged();
    }

    public void rg_n4020(Object item, int position) {
        insertItem(item, position);
    }

    /** Replaces the item at position; its row is built again. */
    public void setItem(int position, Object item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    /** Inserts the item at position. */
    public void rg_n4017(int position, Object item) {
        insertItem(item, position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Each row is built afresh by the owner's create-item-view listener, so it shows the current data. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return owner.createItemView(position, items.get(position));
    }
}
