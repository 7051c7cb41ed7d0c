package app.ui.list;

import android.view.View;
import android.voldp.support.recyclerview.RecyclerAdapter;

import hsh.anzh.jb.AndroidLayout;

/**
 * Finds the AndroidLayout behind a RecyclerView holder.
 */
public class HolderHelper {

    /**
     * The layout whose createView made the holder's view. DataListAdapter keeps that view in
     * mViewClass; without one the holder's item view is used.
     */
    public static AndroidLayout getLayout(RecyclerAdapter.RecyclerViewViewHolder holder) {
        View view = holder.mViewClass instanceof View ? (View) holder.mViewClass : holder.itemView;
        return AndroidLayout.sGetLayout(view);
    }
}
