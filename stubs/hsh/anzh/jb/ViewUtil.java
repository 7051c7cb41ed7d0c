// Stand-in for the hsh wrapper library: ViewUtil (pinyin twin rg_chkrqzjjgl), helpers for lists
// of view wrappers.
package hsh.anzh.jb;

import java.util.List;

public class ViewUtil {

    /** Appends the page to the list. */
    public static void addView(List<AndroidViewGroup> list, AndroidViewGroup page) {
        list.add(page);
    }

    public static void rg_n7287(List<AndroidViewGroup> list, AndroidViewGroup page) {
        addView(list, page);
    }
}
