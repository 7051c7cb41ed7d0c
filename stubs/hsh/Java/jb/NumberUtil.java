// Stand-in for the hsh wrapper library: hsh.Java.jb.NumberUtil, number parsing.
package hsh.Java.jb;

public class NumberUtil {

    public static int parseInt(String text) {
        return TextHelper.parseInt(text);
    }
}
