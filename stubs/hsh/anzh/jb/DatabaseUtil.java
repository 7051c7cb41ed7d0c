// Stand-in for the hsh wrapper library: DatabaseUtil is another name of SqliteUtil.
package hsh.anzh.jb;

public class DatabaseUtil extends SqliteUtil {
}
