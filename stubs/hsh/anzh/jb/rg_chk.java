// Stand-in for the hsh wrapper library: rg_chk is the pinyin name of ActivityLauncher.
package hsh.anzh.jb;

public class rg_chk extends ActivityLauncher {
}
