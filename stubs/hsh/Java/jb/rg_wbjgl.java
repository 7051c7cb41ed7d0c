// Stand-in for the hsh wrapper library: hsh.Java.jb.rg_wbjgl, pinyin twin of StringListUtils.
package hsh.Java.jb;

public class rg_wbjgl extends StringListUtils {
}
