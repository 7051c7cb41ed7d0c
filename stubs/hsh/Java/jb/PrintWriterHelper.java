// Stand-in for the hsh wrapper library: hsh.Java.jb.PrintWriterHelper, PrintWriter creation.
package hsh.Java.jb;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class PrintWriterHelper {

    /** A UTF-8 PrintWriter over out, or null when out is null. */
    public static PrintWriter create(OutputStream out, boolean autoFlush) {
        if (out == null) {
            return null;
        }
        return new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), autoFlush);
    }
}
