// Stand-in for the hsh wrapper library: hsh.Java.jb.StringListUtils, text list helpers
// (pinyin twin rg_wbjgl; ListUtil is the same class under another name).
package hsh.Java.jb;

import java.util.List;

public class StringListUtils {

    public static void add(List<String> list, String text) {
        list.add(text);
    }

    public static void rg_n12248(List<String> list, String text) {
        add(list, text);
    }
}
