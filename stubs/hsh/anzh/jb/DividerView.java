// Stand-in for the hsh wrapper library: DividerView, the native view of a divider line (a plain
// view whose background colour is the line).
package hsh.anzh.jb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DividerView extends View {

    public DividerView(Context context) {
        super(context);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
