// Stand-in for the hsh wrapper library: hsh.Java.jb.ObjectListUtils, the same helpers as ObjectCollection.
package hsh.Java.jb;

public class ObjectListUtils extends ObjectCollection {
}
