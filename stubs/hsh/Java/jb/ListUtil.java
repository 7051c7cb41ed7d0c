// Stand-in for the hsh wrapper library: hsh.Java.jb.ListUtil, the same helpers as StringListUtils.
package hsh.Java.jb;

public class ListUtil extends StringListUtils {
}
