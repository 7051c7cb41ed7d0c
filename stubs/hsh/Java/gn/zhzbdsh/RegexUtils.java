// Stand-in for the hsh wrapper library: hsh.Java.gn.zhzbdsh.RegexUtils, regular expressions
// (pinyin twin rg_zhzbdshl).
package hsh.Java.gn.zhzbdsh;

import java.util.regex.Pattern;

public class RegexUtils {

    /** flags are java.util.regex.Pattern flags. */
    public static Pattern compile(String regex, int flags) {
        return Pattern.compile(regex, flags);
    }

    public static Pattern rg_n19082(String regex, int flags) {
        return compile(regex, flags);
    }
}
