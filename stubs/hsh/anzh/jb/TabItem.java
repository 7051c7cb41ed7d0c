// Stand-in for the hsh wrapper library: TabItem (pinyin twin rg_wbk), a wrapper around a native
// TextView.
package hsh.anzh.jb;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Forwards each text setter to the wrapped TextView, and the rg_n aliases call the named setters.
 * setTextChangeListener attaches a single TextWatcher, on the first call only. Later calls just
 * replace the listener and tag, which that watcher reads after each change of the text.
 */
public class TabItem extends AndroidView {

    public static interface TextChangeListener {
        int dispatch(TabItem control, int tag);
    }

    public TabItem(Context context, TextView view) {
        this(context, view, null);
    }

    public TabItem(Context context, TextView view, Object tag) {
        super(context, view, tag);
    }

    public TextView GetTextView() {
        return (TextView) m_view;
    }

    public String getText() {
        return GetTextView().getText().toString();
    }

    public void setText(String text) {
        GetTextView().setText(text);
    }

    public void rg_n2818(String text) {
        setText(text);
    }

    public void setSpannedText(Spanned text) {
        GetTextView().setText(text);
    }

    public void setTextColor(int color) {
        GetTextView().setTextColor(color);
    }

    public void rg_n2874(int color) {
        setTextColor(color);
    }

    /** Size in sp. */
    public void setTextSize(double size) {
        GetTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) size);
    }

    public void rg_n2868(double size) {
        setTextSize(size);
    }

    public void setSingleLine(boolean singleLine) {
        GetTextView().setSingleLine(singleLine);
    }

    public void rg_n2827(boolean singleLine) {
        setSingleLine(singleLine);
    }

    public void setMaxLines(int lines) {
        GetTextView().setMaxLines(lines);
    }

    /** 1 start, 2 middle, 3 end, 4 marquee; anything else turns ellipsizing off. */
    public void setEllipsizeMode(int mode) {
        TextUtils.TruncateAt[] modes = {null, TextUtils.TruncateAt.START, TextUtils.TruncateAt.MIDDLE,
                TextUtils.TruncateAt.END, TextUtils.TruncateAt.MARQUEE};
        GetTextView().setEllipsize(mode > 0 && mode < modes.length ? modes[mode] : null);
    }

    public void rg_n2832(int mode) {
        setEllipsizeMode(mode);
    }

    /** Ellipsizes at the end when true. */
    public void setEllipsize(boolean ellipsize) {
        GetTextView().setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    public void setTypeface(Typeface typeface) {
        GetTextView().setTypeface(typeface);
    }

    public void rg_n2865(Typeface typeface) {
        setTypeface(typeface);
    }

    /** Horizontal gravity of the text. */
    public void rg_n2881(int gravity) {
        TextView view = GetTextView();
        view.setGravity((view.getGravity() & android.view.Gravity.VERTICAL_GRAVITY_MASK) | gravity);
    }

    /** Vertical gravity of the text. */
    public void rg_n2883(int gravity) {
        TextView view = GetTextView();
        view.setGravity((view.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) | gravity);
    }

    /** A drawable at the right of the text. */
    public void rg_n2835(int resId) {
        GetTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /** Selected state, which a marquee needs to run. */
    public void rg_n2908(boolean selected) {
        GetTextView().setSelected(selected);
    }

    public void rg_n6782(int alignment) {
        GetTextView().setTextAlignment(alignment);
    }

    public void setPaintFlags(int flags) {
        GetTextView().setPaintFlags(GetTextView().getPaintFlags() | flags);
    }

    public void setHint(String hint) {
        GetTextView().setHint(hint);
    }

    public void rg_n2886(String hint) {
        setHint(hint);
    }

    public void rg_n2889(int color) {
        GetTextView().setHintTextColor(color);
    }

    public void setInputType(int type) {
        GetTextView().setInputType(type);
    }

    public void rg_n2815(int type) {
        setInputType(type);
    }

    private TextChangeListener textChangeListener;
    private int textChangeTag;

    public void setTextChangeListener(TextChangeListener listener, int tag) {
        boolean first = textChangeListener == null;
        textChangeListener = listener;
        textChangeTag = tag;
        if (first) {
            GetTextView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textChangeListener != null) {
                        textChangeListener.dispatch(TabItem.this, textChangeTag);
                    }
                }
            });
        }
    }
}
