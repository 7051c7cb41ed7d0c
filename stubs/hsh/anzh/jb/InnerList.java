// Stand-in for the hsh wrapper library: InnerList (pinyin twin rg_zdylbk), a vertical list of rows
// around a native ListView; each row's view is built by the create-item-view listener.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ListView;

public class InnerList extends AbsListController {

    public static interface OnCreateItemViewListener {
        int dispatch(InnerList listSrc, int tag, ItemHolder holder);
    }

    public InnerList(Context context, ListView view, Object tag) {
        super(context, view, tag);
    }

    public static InnerList sNewInstance(Context context, Object tag) {
        InnerList list = new InnerList(context, new ListView(context), tag);
        list.onInitControlContent(context, tag);
        return list;
    }

    public ListItemAdapter rg_n7493() {
        return getAdapter();
    }

    private OnCreateItemViewListener createItemViewListener;
    private int createItemViewListenerTag;

    /** The listener gets each row's data and index in the holder and sets the row's view there. */
    public void setOnCreateItemViewListener(OnCreateItemViewListener listener, int tag) {
        synchronized (this) {
            createItemViewListener = listener;
            createItemViewListenerTag = tag;
        }
        adapter.notifyDataSetChanged();
    }

    public void rl_zdylbk_n7484(rg_zdylbk.re_n7484 listener, int tag) {
        setOnCreateItemViewListener(listener, tag);
    }

    @Override
    protected int fireCreateItemView(ItemHolder holder) {
        OnCreateItemViewListener listener;
        int tag;
        synchronized (this) {
            listener = createItemViewListener;
            tag = createItemViewListenerTag;
        }
        return listener == null ? 0 : listener.dispatch(this, tag, holder);
    }
}
