// Stand-in for the hsh wrapper library: hsh.Java.jb.FileUtil, file path helpers.
package hsh.Java.jb;

import java.io.File;

public class FileUtil {

    /** The absolute path of the file. */
    public static String getPath(File file) {
        return file.getAbsolutePath();
    }

    public static String toPath(File file) {
        return getPath(file);
    }
}
