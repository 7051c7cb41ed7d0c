// Stand-in for the hsh wrapper library: hsh.Java.jb.UrlUtil, the same as UrlHelper.createUrl.
package hsh.Java.jb;

import java.net.URL;

public class UrlUtil {

    /** Returns null when the text is not a valid URL. */
    public static URL toUrl(String url) {
        return UrlHelper.createUrl(url);
    }
}
