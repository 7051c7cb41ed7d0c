// Stand-in for the hsh wrapper library: ListLayoutSource (pinyin twin rg_lbzjjchl), the events a
// list control raises about its rows' layout: a finger dragged across rows and a scroll that comes
// to rest at an edge. AbsListController implements it.
package hsh.anzh.jb;

public interface ListLayoutSource {

    /** A finger held on the list moved from row previousIndex onto row currentIndex; downX is where it went down. */
    public static interface OnDragListener {
        int dispatch(ListLayoutSource listSrc, int tag, int currentIndex, int previousIndex, int downX);
    }

    /**
     * A scroll came to rest at an edge: the 3rd argument is the scroll state (0, at rest), the 4th
     * the edge, -1 the top and 1 the bottom.
     */
    public static interface OnSwipeListener {
        int dispatch(ListLayoutSource listSrc, int tag, int scrollState, int edge);
    }
}
