package app.ui.list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager whose span sizes come from a listener.
 */
public class SpanSizeGridLayoutManager extends GridLayoutManager {

    public interface SpanSizeListener {
        public int dispatch(SpanSizeGridLayoutManager layoutManager, int tag, int position);
    }

    private boolean spanIndexCacheEnabled;
    private SpanSizeListener spanSizeListener;
    private int spanSizeTag;

    /** A grid of spanCount columns (rows when orientation is 0, horizontal). */
    public SpanSizeGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /** Whether the span-size lookup caches each position's span index. */
    public void setSpanIndexCacheEnabled(boolean enabled) {
        spanIndexCacheEnabled = enabled;
        getSpanSizeLookup().setSpanIndexCacheEnabled(enabled);
    }

    /** The listener gives the number of spans the item at each position takes. */
    public void setSpanSizeListener(SpanSizeListener listener, int tag) {
        synchronized (this) {
            spanSizeListener = listener;
            spanSizeTag = tag;
        }
        SpanSizeLookup lookup = new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return fireSpanSize(position);
            }
        };
        lookup.setSpanIndexCacheEnabled(spanIndexCacheEnabled);
        setSpanSizeLookup(lookup);
    }

    /** Span size from the listener, or 1 when none is set. */
    public int fireSpanSize(int position) {
        SpanSizeListener listener;
        int tag;
        synchronized (this) {
            listener = spanSizeListener;
            tag = spanSizeTag;
        }
        return (null != listener ? listener.dispatch(this, tag, position) : 1);
    }
}
