// Stand-in for the hsh wrapper library: AndroidLayout, a layout inflated from a resource whose root
// LinearLayout becomes a wrapper; subclasses bind their views in onInitLayout.
package hsh.anzh.jb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

public class AndroidLayout {

    private static final WeakHashMap<View, AndroidLayout> layouts = new WeakHashMap<View, AndroidLayout>();

    protected Context m_context;
    private rg_xxbjq rootLayout;

    public AndroidLayout() {
    }

    protected LinearLayout onCreateLayout() {
        return null;
    }

    /** Called once the layout is created, with the value and extra given to create. */
    public void onInitLayout(AndroidViewGroup layout, Object value, Object extra) {
    }

    /** The layout that created a root view, or null. */
    public static AndroidLayout sGetLayout(View view) {
        return view == null ? null : layouts.get(view);
    }

    /** Creates the layout for the context with no value and returns its root view. */
    public View createView(Context context) {
        return create(context, false, null, null).GetView();
    }

    /** Creates the layout in the host and hands the value and extra to onInitLayout. */
    public rg_xxbjq create(Context host, boolean attach, Object value, Object extra) {
        m_context = host;
        LinearLayout root = onCreateLayout();
        rootLayout = new rg_xxbjq(host, root);
        layouts.put(root, this);
        onInitLayout(rootLayout, value, extra);
        return rootLayout;
    }

    public rg_xxbjq rg_n2248(Context host, boolean attach, Object value, Object extra) {
        return create(host, attach, value, extra);
    }

    /** Creates the layout and adds it to the given group. */
    public void initAndAddIntoViewGroup(AndroidViewGroup group, boolean attach, Object anchor, Object value, Object extra, boolean last) {
        AndroidViewGroup layout = create(group.GetView().getContext(), attach, value, extra);
        layout.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        group.addChild(layout, anchor);
    }

    public rg_xxbjq getRootLayout() {
        return rootLayout;
    }

    public rg_xxbjq getLayoutView() {
        return rootLayout;
    }

    public rg_xxbjq rg_n2247() {
        return rootLayout;
    }

    public rg_xxbjq getHostActivity() {
        return rootLayout;
    }

    public rg_xxbjq getActivity() {
        return rootLayout;
    }

    public rg_xxbjq getHost() {
        return rootLayout;
    }
}
