// Stand-in for the hsh wrapper library: rg_chkrqzjjgl is the pinyin name of ViewUtil.
package hsh.anzh.jb;

public class rg_chkrqzjjgl extends ViewUtil {
}
