// Stand-in for the hsh wrapper library: hsh.Java.jb.UrlEncoder, URL encoding (pinyin twin rg_URLbml).
package hsh.Java.jb;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder {

    /** URL-encodes text in the given charset; an unknown charset leaves the text as it is. */
    public static String encode(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String rg_n13354(String text, String charset) {
        return encode(text, charset);
    }
}
