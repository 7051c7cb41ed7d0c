// Stand-in for the hsh wrapper library: ControlBase (pinyin twin rg_zdychkrqzj), the base of custom
// components. A component lives in a native TabBarView (a LinearLayout), which is also its
// content layout.
package hsh.anzh.jb;

import android.content.Context;

public class ControlBase extends AndroidViewGroup {

    private rg_xxbjq contentLayout;

    public ControlBase() {
    }

    public ControlBase(Context context, rg_anzhzdychkrqzj view, Object tag) {
        super(context, view, tag);
    }

    /** Builds the component: runs onInitContent. */
    @Override
    public void onInitControlContent(Context context, Object tag) {
        onInitContent(context, tag);
    }

    protected void onInitContent(Context context, Object tag) {
        rg_n1854(context, tag);
    }

    protected void rg_n1854(Context context, Object tag) {
    }

    /** The native view as a linear layout that the component fills. */
    public rg_xxbjq getContentLayout() {
        if (contentLayout == null) {
            contentLayout = new rg_xxbjq(m_view.getContext(), (rg_anzhzdychkrqzj) m_view);
        }
        return contentLayout;
    }

    public rg_xxbjq rg_n5976() {
        return getContentLayout();
    }
}
