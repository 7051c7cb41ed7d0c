/*
 * Supplies a layout's root view by inflating one fixed layout resource with no parent. Any
 * exception from the inflation or from the LinearLayout cast makes it return null instead of a
 * view.
 */
package evnevan.grshy;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import hsh.anzh.jb.AndroidLayout;

import net.valberex.store.R;

public class EmptyStateLayout extends AndroidLayout {

    @Override
    protected LinearLayout onCreateLayout() {
        LinearLayout view = null;
        try {
            view = (LinearLayout) LayoutInflater.from(m_context).inflate(R.layout.rg_shxbj, null);
        }
        catch (Exception ex) {
            return null;
        }
        return view;
    }

}
