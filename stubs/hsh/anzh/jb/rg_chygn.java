// Stand-in for the hsh wrapper library: rg_chygn is the pinyin name of CommonUtils.
package hsh.anzh.jb;

public class rg_chygn extends CommonUtils {
}
