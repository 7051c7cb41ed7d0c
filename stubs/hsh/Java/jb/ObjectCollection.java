// Stand-in for the hsh wrapper library: hsh.Java.jb.ObjectCollection, object list helpers
// (pinyin twin rg_dxjgl; ObjectListUtils is the same class under another name).
package hsh.Java.jb;

import java.util.List;

public class ObjectCollection {

    public static void add(List<Object> list, Object item) {
        list.add(item);
    }

    public static void clear(List<Object> list) {
        list.clear();
    }

    public static void rg_n12280(List<Object> list, Object item) {
        add(list, item);
    }
}
