// Stand-in for the hsh wrapper library: ListEventSource (pinyin twin rg_kpqzjjchl), the tap and
// long-press events of a list control's rows. AbsListController implements it.
package hsh.anzh.jb;

public interface ListEventSource {

    /** A row was tapped; index is its position in the adapter. */
    public static interface OnItemClickListener {
        int dispatch(ListEventSource listSrc, int tag, int index);
    }

    /** A row was long-pressed; index is its position in the adapter. */
    public static interface OnItemLongClickListener {
        int dispatch(ListEventSource listSrc, int tag, int index);
    }
}
