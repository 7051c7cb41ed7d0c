// Stand-in for the hsh wrapper library: hsh.Java.jb.rg_wbxl, pinyin twin of TextHelper.
package hsh.Java.jb;

public class rg_wbxl extends TextHelper {
}
