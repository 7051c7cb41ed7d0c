// Stand-in for the hsh wrapper library: rg_jljl is the pinyin name of CursorUtil.
package hsh.anzh.jb;

public class rg_jljl extends CursorUtil {
}
