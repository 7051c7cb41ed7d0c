package app.ui.list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager (pinyin "网格布局管理器") whose span sizes come from a listener.
 */
public class rg_ggbjglq extends GridLayoutManager {

    public interface re_n19488 {
        public int dispatch(rg_ggbjglq layoutManager, int tag, int position);
    }

    private boolean spanIndexCacheEnabled;
    private re_n19488 spanSizeListener;
    private int spanSizeTag;

    public rg_ggbjglq(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /** A grid of spanCount columns (rows when orientation is 0, horizontal). */
    public static rg_ggbjglq rg_n19495(Context context, int spanCount, int orientation, boolean reverseLayout) {
        return new rg_ggbjglq(context, spanCount, orientation, reverseLayout);
    }

    /** Whether the span-size lookup caches each position's span index. */
    public void rg_n19490(boolean enabled) {
        spanIndexCacheEnabled = enabled;
        getSpanSizeLookup().setSpanIndexCacheEnabled(enabled);
    }

    /** The listener gives the number of spans the item at each position takes. */
    public void rl_ggbjglq_n19488(re_n19488 listener, int tag) {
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
        re_n19488 listener;
        int tag;
        synchronized (this) {
            listener = spanSizeListener;
            tag = spanSizeTag;
        }
        return (null != listener ? listener.dispatch(this, tag, position) : 1);
    }

    public void rg_n19493(int spanCount) {
        setSpanCount(spanCount);
    }
}
