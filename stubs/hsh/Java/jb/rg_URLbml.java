// Stand-in for the hsh wrapper library: hsh.Java.jb.rg_URLbml, pinyin twin of UrlEncoder.
package hsh.Java.jb;

public class rg_URLbml extends UrlEncoder {
}
