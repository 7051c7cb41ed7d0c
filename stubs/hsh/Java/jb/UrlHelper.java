// Stand-in for the hsh wrapper library: hsh.Java.jb.UrlHelper, URL creation and opening.
package hsh.Java.jb;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class UrlHelper {

    /** Returns null when the text is not a valid URL. */
    public static URL createUrl(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Returns null when the connection cannot be opened. */
    public static URLConnection openConnection(URL url, Proxy proxy) {
        try {
            return url.openConnection(proxy);
        } catch (IOException e) {
            return null;
        }
    }
}
