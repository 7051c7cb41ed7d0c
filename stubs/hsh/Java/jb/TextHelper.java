// Stand-in for the hsh wrapper library: hsh.Java.jb.TextHelper, text helpers
// (pinyin twin rg_wbxl; TextConverter is the same class under another name).
package hsh.Java.jb;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextHelper {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** end = -1 means up to the end of the text. */
    public static String substring(String text, int start, int end) {
        if (end == -1) {
            return text.substring(start);
        }
        return text.substring(start, end);
    }

    /** Decodes UTF-8 bytes. */
    public static String fromBytes(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String fromBytes(byte[] data, String charset) {
        return new String(data, Charset.forName(charset));
    }

    /** Parses decimal text (surrounding blanks allowed); text that is not a number gives 0. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String rg_n11089(byte[] data, String charset) {
        return fromBytes(data, charset);
    }

    public static int rg_n11071(String text) {
        return parseInt(text);
    }
}
