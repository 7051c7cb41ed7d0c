// Stand-in for the hsh wrapper library: rg_zdylbk is the pinyin name of InnerList.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ListView;

public class rg_zdylbk extends InnerList {

    /** The create-item-view listener, with the list as rg_zdylbk and the holder as rg_dxshjkpxx. */
    public static interface re_n7484 extends InnerList.OnCreateItemViewListener {
        int dispatch(rg_zdylbk sender, int tag, rg_dxshjkpxx holder);

        @Override
        default int dispatch(InnerList sender, int tag, ItemHolder holder) {
            return dispatch((rg_zdylbk) sender, tag, (rg_dxshjkpxx) holder);
        }
    }

    public rg_zdylbk(Context context, ListView view, Object tag) {
        super(context, view, tag);
    }

    public static rg_zdylbk sNewInstance(Context context, Object tag) {
        rg_zdylbk list = new rg_zdylbk(context, new ListView(context), tag);
        list.onInitControlContent(context, tag);
        return list;
    }
}
