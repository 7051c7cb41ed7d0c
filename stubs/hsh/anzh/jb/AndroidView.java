// Stand-in for the hsh wrapper library (not served by any registry): AndroidView, the base of every
// wrapper ("controller") around a native android View. Pinyin method names are the same members.
package hsh.anzh.jb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

public class AndroidView {

    public static interface ClickListener {
        int dispatch(AndroidView view, int tag);
    }

    public static interface ClickHandler extends ClickListener {
    }

    public static interface re_n6675 extends ClickListener {
    }

    public static interface KeyListener {
        int dispatch(AndroidView view, int tag, int keyCode, KeyEvent event);
    }

    public static interface OnActionListener extends ClickListener {
    }

    public static interface ViewClickListener extends ClickListener {
    }

    public static interface LongClickListener {
        int dispatch(AndroidView view, int tag);
    }

    private static final WeakHashMap<View, AndroidView> wrappers = new WeakHashMap<View, AndroidView>();

    protected View m_view;
    /** A size no setter has given: the parent's default applies. */
    protected static final int UNSET = Integer.MIN_VALUE;
    protected int layoutWidth = UNSET;
    protected int layoutHeight = UNSET;
    protected int[] margins = {0, 0, 0, 0};
    protected double layoutWeight = -1;
    protected int layoutGravity = -1;

    public AndroidView() {
    }

    public AndroidView(Context context, View view, Object tag) {
        attachView(view);
    }

    protected void attachView(View view) {
        m_view = view;
        if (view != null) {
            wrappers.put(view, this);
        }
    }

    /** The wrapper attached to a native view, or null. */
    public static AndroidView sSafeGetVolView(View view) {
        return view == null ? null : wrappers.get(view);
    }

    public void onInitControlContent(Context context, Object tag) {
    }

    public View GetView() {
        return m_view;
    }

    public Context getContext() {
        return m_view.getContext();
    }

    public Context rg_n6996() {
        return getContext();
    }

    public void setVisibility(int visibility) {
        m_view.setVisibility(visibility);
        if (m_view.isInLayout()) {
            // A change made while the window lays out is measured only by the next pass.
            m_view.post(new Runnable() {
                @Override
                public void run() {
                    m_view.requestLayout();
                }
            });
        }
    }

    public void rg_n6724(int visibility) {
        setVisibility(visibility);
    }

    public void setBackgroundColor(int color) {
        m_view.setBackgroundColor(color);
    }

    public void rg_n6911(int color) {
        setBackgroundColor(color);
    }

    public void setBackgroundResource(int resId) {
        m_view.setBackgroundResource(resId);
    }

    public void rg_n6909(int resId) {
        setBackgroundResource(resId);
    }

    public void setBackground(Drawable drawable) {
        m_view.setBackground(drawable);
    }

    public void rg_n6916(Drawable drawable) {
        setBackground(drawable);
    }

    public void setClickable(boolean clickable) {
        m_view.setClickable(clickable);
    }

    public void rg_n6697(boolean clickable) {
        setClickable(clickable);
    }

    public void setLongClickable(boolean longClickable) {
        m_view.setLongClickable(longClickable);
    }

    public void setEnabled(boolean enabled) {
        m_view.setEnabled(enabled);
    }

    public void setFocusable(boolean focusable) {
        m_view.setFocusable(focusable);
    }

    public void setId(int id) {
        m_view.setId(id);
    }

    public void rg_n6740(int id) {
        setId(id);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        m_view.setPadding(left, top, right, bottom);
    }

    public void setPadding(int all) {
        setPadding(all, all, all, all);
    }

    public void rg_n6940(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setPaddingLeft(int px) {
        m_view.setPadding(px, m_view.getPaddingTop(), m_view.getPaddingRight(), m_view.getPaddingBottom());
    }

    public void setPaddingRight(int px) {
        m_view.setPadding(m_view.getPaddingLeft(), m_view.getPaddingTop(), px, m_view.getPaddingBottom());
    }

    public void rg_n6809(int px) {
        setPaddingLeft(px);
    }

    public void rg_n6812(int px) {
        setPaddingRight(px);
    }

    public void rg_n6815(int px) {
        m_view.setPadding(m_view.getPaddingLeft(), px, m_view.getPaddingRight(), m_view.getPaddingBottom());
    }

    public void rg_n6818(int px) {
        m_view.setPadding(m_view.getPaddingLeft(), m_view.getPaddingTop(), m_view.getPaddingRight(), px);
    }

    /** Moves the view down (or up, when negative) by px without changing the layout. */
    public void rg_n6845(int px) {
        m_view.setTranslationY(px);
    }

    public void setPaddingStart(int px) {
        setPaddingLeft(px);
    }

    public void setPaddingEnd(int px) {
        setPaddingRight(px);
    }

    /** Width and height in px; -1 is MATCH_PARENT and -2 WRAP_CONTENT. */
    public void setLayoutSize(int width, int height) {
        layoutWidth = width;
        layoutHeight = height;
        applyLayout();
    }

    public void setSize(int width, int height) {
        setLayoutSize(width, height);
    }

    public void rg_n6961(int width, int height) {
        setLayoutSize(width, height);
    }

    public void setWidth(int width) {
        layoutWidth = width;
        applyLayout();
    }

    public void rg_n6955(int width) {
        setWidth(width);
    }

    public void setHeight(int height) {
        layoutHeight = height;
        applyLayout();
    }

    public void rg_n6958(int height) {
        setHeight(height);
    }

    /** Margins in px; -1 leaves a side unchanged. */
    public void setMargins(int left, int top, int right, int bottom) {
        int[] values = {left, top, right, bottom};
        for (int i = 0; i < 4; i++) {
            if (values[i] != -1) {
                margins[i] = values[i];
            }
        }
        applyLayout();
    }

    public void rg_n6948(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    /** Writes the stored size, margins, weight and gravity into the view's layout params. */
    protected void applyLayout() {
        if (m_view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = m_view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (layoutWidth != UNSET) {
            lp.width = layoutWidth;
        }
        if (layoutHeight != UNSET) {
            lp.height = layoutHeight;
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        if (lp instanceof LinearLayout.LayoutParams) {
            if (layoutWeight >= 0) {
                ((LinearLayout.LayoutParams) lp).weight = (float) layoutWeight;
            }
            if (layoutGravity != -1) {
                ((LinearLayout.LayoutParams) lp).gravity = layoutGravity;
            }
        }
        else if (lp instanceof FrameLayout.LayoutParams && layoutGravity != -1) {
            ((FrameLayout.LayoutParams) lp).gravity = layoutGravity;
        }
        m_view.setLayoutParams(lp);
    }

    private ClickListener clickListener;
    private int clickTag;

    public void setClickListener(ClickListener listener, int tag) {
        synchronized (this) {
            clickListener = listener;
            clickTag = tag;
        }
        m_view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireClick();
            }
        });
    }

    public void setClickHandler(ClickHandler handler, int tag) {
        setClickListener(handler, tag);
    }

    public void setOnActionListener(OnActionListener listener, int tag) {
        setClickListener(listener, tag);
    }

    public void setOnViewClickListener(ViewClickListener listener, int tag) {
        setClickListener(listener, tag);
    }

    public void rl_AndroidView_n6675(re_n6675 listener, int tag) {
        setClickListener(listener, tag);
    }

    protected int fireClick() {
        ClickListener listener;
        int tag;
        synchronized (this) {
            listener = clickListener;
            tag = clickTag;
        }
        return listener == null ? 0 : listener.dispatch(this, tag);
    }

    /** Performs a click, as a tap would. */
    public void rg_n6675() {
        m_view.performClick();
    }

    private LongClickListener longClickListener;
    private int longClickTag;

    public void setLongClickListener(LongClickListener listener, int tag) {
        synchronized (this) {
            longClickListener = listener;
            longClickTag = tag;
        }
        m_view.setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                LongClickListener current;
                int currentTag;
                synchronized (AndroidView.this) {
                    current = longClickListener;
                    currentTag = longClickTag;
                }
                if (current != null) {
                    current.dispatch(AndroidView.this, currentTag);
                }
                return true;
            }
        });
    }

    /** Key events reach the listener; a non-zero answer consumes the key. */
    public void setKeyListener(final KeyListener listener, final int tag) {
        m_view.setOnKeyListener(listener == null ? null : new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return listener.dispatch(AndroidView.this, tag, keyCode, event) != 0;
            }
        });
    }
}
