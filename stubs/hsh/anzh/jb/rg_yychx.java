// Stand-in for the hsh wrapper library: rg_yychx is the pinyin name of AppContext.
package hsh.anzh.jb;

public class rg_yychx extends AppContext {
}
