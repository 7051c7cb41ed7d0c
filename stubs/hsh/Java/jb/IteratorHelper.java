// Stand-in for the hsh wrapper library: hsh.Java.jb.IteratorHelper.
package hsh.Java.jb;

import java.util.Iterator;

public class IteratorHelper {

    public static <T> T next(Iterator<T> iterator) {
        return iterator.next();
    }
}
