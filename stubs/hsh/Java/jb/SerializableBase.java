// Stand-in for the hsh wrapper library: hsh.Java.jb.SerializableBase, base of serializable data holders.
package hsh.Java.jb;

import java.io.Serializable;

public class SerializableBase implements Serializable {
    private static final long serialVersionUID = 1L;
}
