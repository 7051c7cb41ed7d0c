// Stand-in for the hsh wrapper library: hsh.Java.jb.WriterHelper, Writer calls that do not throw.
package hsh.Java.jb;

import java.io.IOException;
import java.io.Writer;

public class WriterHelper {

    /** Flushes and closes the writer. */
    public static void close(Writer writer) {
        try {
            writer.close();
        } catch (IOException e) {
            // closing is best effort
        }
    }
}
