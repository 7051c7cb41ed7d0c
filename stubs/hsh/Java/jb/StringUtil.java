// Stand-in for the hsh wrapper library: hsh.Java.jb.StringUtil, regex replacement in text.
package hsh.Java.jb;

import java.util.regex.Pattern;

public class StringUtil {

    /** Replaces every match of regex with replacement; ignoreCase matches without regard to case. */
    public static String replaceRegex(String text, String regex, String replacement, boolean ignoreCase) {
        Pattern pattern = Pattern.compile(regex, ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
        return pattern.matcher(text).replaceAll(replacement);
    }
}
