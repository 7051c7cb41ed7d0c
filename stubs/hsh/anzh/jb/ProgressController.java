// Stand-in for the hsh wrapper library: ProgressController, a wrapper around a native ProgressBar.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressController extends AndroidView {

    public ProgressController(Context context, ProgressBar view) {
        this(context, view, null);
    }

    public ProgressController(Context context, ProgressBar view, Object tag) {
        super(context, view, tag);
    }

    public ProgressBar GetProgressBar() {
        return (ProgressBar) m_view;
    }

    public void setMax(int max) {
        GetProgressBar().setMax(max);
    }

    public void setProgress(int progress) {
        GetProgressBar().setProgress(progress);
    }

    /** The drawable resource that draws the bar. */
    public void setProgressDrawable(int resId) {
        GetProgressBar().setProgressDrawable(m_view.getContext().getDrawable(resId));
    }
}
