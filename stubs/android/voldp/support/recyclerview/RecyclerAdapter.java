// Stand-in for the android.voldp support library's RecyclerAdapter (not served by Maven Central),
// built on the support library's RecyclerView. Each holder keeps, in mViewClass, the object that
// the adapter's ViewHolderBackCall returns for the holder's view.
package android.voldp.support.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewViewHolder> {

    public abstract Object ViewHolderBackCall(View view);

    public class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        public Object mViewClass;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            mViewClass = ViewHolderBackCall(itemView);
        }
    }
}
