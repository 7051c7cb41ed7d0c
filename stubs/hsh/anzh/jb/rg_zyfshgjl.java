// Stand-in for the hsh wrapper library: rg_zyfshgjl is the pinyin name of ResourceUtil.
package hsh.anzh.jb;

public class rg_zyfshgjl extends ResourceUtil {
}
