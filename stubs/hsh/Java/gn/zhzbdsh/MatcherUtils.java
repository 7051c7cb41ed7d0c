// Stand-in for the hsh wrapper library: hsh.Java.gn.zhzbdsh.MatcherUtils, regex match access
// (pinyin twin rg_zhzppql).
package hsh.Java.gn.zhzbdsh;

import java.util.regex.Matcher;

public class MatcherUtils {

    /** The text of the group in the current match. */
    public static String group(Matcher matcher, int group) {
        return matcher.group(group);
    }

    public static String rg_n19027(Matcher matcher, int group) {
        return group(matcher, group);
    }
}
