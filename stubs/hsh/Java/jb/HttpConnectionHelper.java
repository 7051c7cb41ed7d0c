// Stand-in for the hsh wrapper library: hsh.Java.jb.HttpConnectionHelper, HttpURLConnection calls
// that report failure by return value instead of throwing.
package hsh.Java.jb;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class HttpConnectionHelper {

    /** A method the connection does not accept leaves the current one. */
    public static void setRequestMethod(HttpURLConnection conn, String method) {
        try {
            conn.setRequestMethod(method);
        } catch (ProtocolException e) {
            // keeps the previous method
        }
    }

    /** true follows redirects. */
    public static void setRedirects(HttpURLConnection conn, boolean follow) {
        conn.setInstanceFollowRedirects(follow);
    }

    /** Returns -1 when no response can be read. */
    public static int getResponseCode(HttpURLConnection conn) {
        try {
            return conn.getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }
}
