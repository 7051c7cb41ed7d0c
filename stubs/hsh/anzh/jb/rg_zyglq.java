// Stand-in for the hsh wrapper library: rg_zyglq is the pinyin name of DensityUtils.
package hsh.anzh.jb;

public class rg_zyglq extends DensityUtils {
}
