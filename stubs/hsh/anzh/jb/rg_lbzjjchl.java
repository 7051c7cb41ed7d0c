// Stand-in for the hsh wrapper library: rg_lbzjjchl is the pinyin name of ListLayoutSource; its
// listeners receive the sender as an rg_lbzjjchl.
package hsh.anzh.jb;

public interface rg_lbzjjchl extends ListLayoutSource {

    public static interface re_n4075 extends ListLayoutSource.OnDragListener {
        int dispatch(rg_lbzjjchl sender, int tag, int currentIndex, int previousIndex, int downX);

        @Override
        default int dispatch(ListLayoutSource sender, int tag, int currentIndex, int previousIndex, int downX) {
            return dispatch((rg_lbzjjchl) sender, tag, currentIndex, previousIndex, downX);
        }
    }

    public static interface re_n4079 extends ListLayoutSource.OnSwipeListener {
        int dispatch(rg_lbzjjchl sender, int tag, int scrollState, int edge);

        @Override
        default int dispatch(ListLayoutSource sender, int tag, int scrollState, int edge) {
            return dispatch((rg_lbzjjchl) sender, tag, scrollState, edge);
        }
    }
}
