// Stand-in for the hsh wrapper library: rg_kpqzjjchl is the pinyin name of ListEventSource; its
// listeners receive the sender as an rg_kpqzjjchl.
package hsh.anzh.jb;

public interface rg_kpqzjjchl extends ListEventSource {

    public static interface re_n4052 extends ListEventSource.OnItemClickListener {
        int dispatch(rg_kpqzjjchl sender, int tag, int index);

        @Override
        default int dispatch(ListEventSource sender, int tag, int index) {
            return dispatch((rg_kpqzjjchl) sender, tag, index);
        }
    }

    public static interface re_n4054 extends ListEventSource.OnItemLongClickListener {
        int dispatch(rg_kpqzjjchl sender, int tag, int index);

        @Override
        default int dispatch(ListEventSource sender, int tag, int index) {
            return dispatch((rg_kpqzjjchl) sender, tag, index);
        }
    }
}
