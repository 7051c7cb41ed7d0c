// Stand-in for the hsh wrapper library: hsh.Java.jb.OutputStreamHelper, stream writes that do not throw.
package hsh.Java.jb;

import java.io.IOException;
import java.io.OutputStream;

public class OutputStreamHelper {

    /**
     * Writes length bytes of buffer from offset; a length below 1 writes nothing. A write error is
     * stored in error[0] when a holder is given.
     */
    public static void write(OutputStream out, byte[] buffer, int offset, int length, IOException[] error) {
        if (length <= 0) {
            return;
        }
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            if (error != null && error.length > 0) {
                error[0] = e;
            }
        }
    }

    public static void close(OutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            // closing is best effort
        }
    }
}
