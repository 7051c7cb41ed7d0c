// Stand-in for the hsh wrapper library: EditControl (pinyin twin rg_bjk), a wrapper around a native
// EditText; the text members are TabItem's.
package hsh.anzh.jb;

import android.content.Context;
import android.widget.EditText;

public class EditControl extends TabItem {

    public EditControl(Context context, EditText view) {
        this(context, view, null);
    }

    public EditControl(Context context, EditText view, Object tag) {
        super(context, view, tag);
    }

    public EditText GetEditText() {
        return (EditText) m_view;
    }

    public void setCursorVisible(boolean visible) {
        GetEditText().setCursorVisible(visible);
    }

    public void setFocusableInTouchMode(boolean focusable) {
        m_view.setFocusableInTouchMode(focusable);
    }

    /** The soft keyboard's action (an EditorInfo IME_ACTION_* value). */
    public void setImeOptions(int options) {
        GetEditText().setImeOptions(options);
    }

    /** The view that takes focus next, by Enter (down) or by the keyboard's next action (forward). */
    public void setNextFocusId(int id) {
        m_view.setNextFocusDownId(id);
        m_view.setNextFocusForwardId(id);
    }

    public void requestFocus() {
        m_view.requestFocus();
    }
}
