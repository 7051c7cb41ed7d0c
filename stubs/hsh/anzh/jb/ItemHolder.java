// Stand-in for the hsh wrapper library: ItemHolder (pinyin twin rg_dxshjkpxx), what a list control
// hands its create-item-view listener for one row: the row's data and index in, the row's view out.
package hsh.anzh.jb;

public class ItemHolder {

    /** The row's data (the same object as rg_n4006). */
    public Object item;
    public Object rg_n4006;

    /** The row's position in the adapter. */
    public int rg_n4002;

    /** Set by the listener: the wrapper whose view shows the row (view or rg_n4005). */
    public AndroidView view;
    public AndroidView rg_n4005;

    public ItemHolder(Object item, int index) {
        this.item = item;
        this.rg_n4006 = item;
        this.rg_n4002 = index;
    }

    /** The row view the listener set, under either name; null when it set none. */
    public AndroidView getItemView() {
        return view != null ? view : rg_n4005;
    }
}
