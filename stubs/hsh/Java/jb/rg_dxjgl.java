// Stand-in for the hsh wrapper library: hsh.Java.jb.rg_dxjgl, pinyin twin of ObjectCollection.
package hsh.Java.jb;

public class rg_dxjgl extends ObjectCollection {
}
