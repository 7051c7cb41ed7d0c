// Stand-in for the hsh wrapper library: hsh.Java.jb.UrlConnectionHelper, URLConnection calls
// that report failure by return value instead of throwing.
package hsh.Java.jb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlConnectionHelper {

    /** Sets both the connect and the read timeout, in milliseconds. */
    public static void setTimeout(URLConnection conn, int millis) {
        conn.setConnectTimeout(millis);
        conn.setReadTimeout(millis);
    }

    public static void setDoOutput(URLConnection conn, boolean doOutput) {
        conn.setDoOutput(doOutput);
    }

    public static void setDoInput(URLConnection conn, boolean doInput) {
        conn.setDoInput(doInput);
    }

    public static void setRequestProperty(URLConnection conn, String key, String value) {
        conn.setRequestProperty(key, value);
    }

    /** A failed connect is left for the following calls to report. */
    public static void connect(URLConnection conn) {
        try {
            conn.connect();
        } catch (IOException e) {
            // getResponseCode retries and reports -1
        }
    }

    /** Returns null on failure. */
    public static OutputStream getOutputStream(URLConnection conn) {
        try {
            return conn.getOutputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Returns null on failure. */
    public static InputStream getInputStream(URLConnection conn) {
        try {
            return conn.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public static Map<String, List<String>> getHeaderFields(URLConnection conn) {
        return conn.getHeaderFields();
    }
}
