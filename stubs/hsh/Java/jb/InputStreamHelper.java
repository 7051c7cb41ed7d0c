// Stand-in for the hsh wrapper library: hsh.Java.jb.InputStreamHelper, stream reads that do not throw.
package hsh.Java.jb;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamHelper {

    /**
     * Reads into buffer and returns the count, or -1 at the end, on a missing stream or on a read
     * error; the error is stored in error[0] when a holder is given.
     */
    public static int read(InputStream in, byte[] buffer, IOException[] error) {
        if (in == null) {
            return -1;
        }
        try {
            return in.read(buffer);
        } catch (IOException e) {
            if (error != null && error.length > 0) {
                error[0] = e;
            }
            return -1;
        }
    }

    public static void close(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            // closing is best effort
        }
    }
}
