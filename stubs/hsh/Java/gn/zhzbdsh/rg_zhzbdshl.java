// Stand-in for the hsh wrapper library: hsh.Java.gn.zhzbdsh.rg_zhzbdshl, pinyin twin of RegexUtils.
package hsh.Java.gn.zhzbdsh;

public class rg_zhzbdshl extends RegexUtils {
}
