// Stand-in for the hsh wrapper library: hsh.Java.gn.zhzbdsh.rg_zhzppql, pinyin twin of MatcherUtils.
package hsh.Java.gn.zhzbdsh;

public class rg_zhzppql extends MatcherUtils {
}
