// Stand-in for the hsh wrapper library: hsh.Java.jb.TextConverter, the same helpers as TextHelper (fromBytes).
package hsh.Java.jb;

public class TextConverter extends TextHelper {
}
