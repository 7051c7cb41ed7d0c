// Stand-in for the hsh wrapper library: hsh.Java.jb.ObjectList, positional object list edits.
package hsh.Java.jb;

import java.util.List;

public class ObjectList {

    public static void insert(List<Object> list, int position, Object item) {
        list.add(position, item);
    }

    public static void removeAt(List<Object> list, int position) {
        list.remove(position);
    }

    /** Removes count items from start; a range running past the end stops at the end. */
    public static void removeRange(List<Object> list, int start, int count) {
        list.subList(start, Math.min(start + count, list.size())).clear();
    }
}
