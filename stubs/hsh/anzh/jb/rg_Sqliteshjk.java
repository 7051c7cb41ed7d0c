// Stand-in for the hsh wrapper library: rg_Sqliteshjk is the pinyin name of SqliteUtil.
package hsh.anzh.jb;

public class rg_Sqliteshjk extends SqliteUtil {
}
