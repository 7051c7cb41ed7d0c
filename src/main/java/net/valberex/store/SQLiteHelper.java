/*
 * Wraps one SQLiteDatabase kept as data.db in the app's files directory, building SQL text by
 * string concatenation and passing it to rg_Sqliteshjk methods. openOrCreate must run first, since
 * every other method uses the database field it sets. The four tables are created only when the
 * file did not exist yet. count and query store their cursor in the shared cursor field, so that
 * field holds only the latest one. count closes its own cursor, while a cursor returned by query
 * stays open for the caller.
 */
package net.valberex.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import hsh.Java.jb.rg_wbxl;
import hsh.anzh.jb.rg_Sqliteshjk;
import hsh.anzh.jb.rg_chygn;
import hsh.anzh.jb.rg_jljl;
import hsh.anzh.jb.rg_yychx;

import java.io.File;

public class SQLiteHelper {
    public SQLiteDatabase database;// 定义数据库
    /**
     * Overwritten by every count and query call.
     */
    protected Cursor cursor;

    //创建数据库及表
    public boolean openOrCreate() {
        boolean results = false;

        String sqlText;
        // The directory comes from getFilesDir() on the object returned by rg_yychx.rg_n31().
        String dbFile = rg_yychx.rg_n31().getFilesDir().getPath()
                + "/data.db";
        File dbObject = new File(dbFile);

        // An existing file is opened read-write and used as it is: no table is created or altered
        // on this path.
        if (dbObject.exists()) // 检查数据库文件是否存在
        {
            database = rg_Sqliteshjk.rg_n6061(dbFile, SQLiteDatabase.OPEN_READWRITE, null);
            if (database != null) {
                results = true;
            }
        } else {
            database = rg_Sqliteshjk.rg_n6065(dbFile, null);
            if (database != null) {
                // t_fav and t_history are declared with identical columns.
                sqlText = "create table if not exists t_fav("
                        + "id integer primary key autoincrement,"
                        + "name text,"
                        + "pic text,"
                        + "note text,"
                        + "lastfrom int,"
                        + "lastpid int,"
                        + "vid int,"
                        + "cid int,"
                        + "tid int,"
                        + "pid int,"
                        + "sid int,"
                        + "val text,"
                        + "remark text,"
                        + "time int"
                        + ");";
                rg_Sqliteshjk.rg_n6077(database, sqlText, null);

                sqlText = "create table if not exists t_history("
                        + "id integer primary key autoincrement,"
                        + "name text,"
                        + "pic text,"
                        + "note text,"
                        + "lastfrom int,"
                        + "lastpid int,"
                        + "vid int,"
                        + "cid int,"
                        + "tid int,"
                        + "pid int,"
                        + "sid int,"
                        + "val text,"
                        + "remark text,"
                        + "time int"
                        + ");";
                rg_Sqliteshjk.rg_n6077(database, sqlText, null);

                sqlText = "create table if not exists t_cj("
                        + "id integer primary key autoincrement,"
                        + "name text,"
                        + "url text,"
                        + "api text,"
                        + "note text,"
                        + "detail text,"
                        + "sort int,"
                        + "status int,"
                        + "cid int,"
                        + "tid int,"
                        + "pid int,"
                        + "sid int,"
                        + "val text,"
                        + "remark text,"
                        + "time int"
                        + ");";
                rg_Sqliteshjk.rg_n6077(database, sqlText, null);

                sqlText = "create table if not exists t_keyword("
                        + "id integer primary key autoincrement,"
                        + "name text,"
                        + "note text"
                        + ");";
                rg_Sqliteshjk.rg_n6077(database, sqlText, null);

                // results depends only on the database being non-null; the return values of the
                // create calls are not checked.
                results = true;
            }
        }

        return results;
    }

    //检索数据条数
    public int count(String tableName, String whereString){
        String sqlText;

        // whereString must be non-null, since equals is called on it, and an empty one drops the
        // WHERE clause. Example: count("t_fav", "vid=3") builds SELECT COUNT(*) AS OK FROM t_fav
        // WHERE vid=3.
        if (whereString.equals("")) {
            sqlText = "SELECT COUNT(*) AS OK FROM " + tableName;
        } else {
            sqlText = "SELECT COUNT(*) AS OK FROM " + tableName + " WHERE " + whereString;
        }

        cursor = rg_Sqliteshjk.rg_n6086(database, sqlText, null);
        if (cursor == null) {
            return 0;
        }

        rg_jljl.rg_n6303(cursor);
        int n = rg_wbxl.rg_n11071(rg_jljl.rg_n6262(cursor, 0));
        rg_jljl.close(cursor);
        // A count that converts to zero or less is reported as 0.
        return (n > 0) ? n : 0;
    }

    //检索数据
    public Cursor query(String tableName, String fieldString, String whereString) {
        String sqlText;

        // The same empty-string rule as in count applies; the cursor may be null, and the caller
        // is the one to close it.
        if (whereString.equals("")) {
            sqlText = "SELECT " + fieldString + " FROM " + tableName;
        } else {
            sqlText = "SELECT " + fieldString + " FROM " + tableName + " WHERE " + whereString;
        }

        cursor = rg_Sqliteshjk.rg_n6086(database, sqlText, null);
        return cursor;
    }

    //插入数据
    public boolean insert(String tableName, String fieldString, String valueString) {
        // fieldString and valueString go into the SQL as they are, so text values must already
        // carry their quotes, for example insert("t_keyword", "name,note", "'abc',''").
        String sqlText = "INSERT INTO " + tableName + "(" + fieldString + ") VALUES (" + valueString + ")";
        return rg_Sqliteshjk.rg_n6077(database, sqlText, null);
    }

    //更新数据
    public boolean update(String tableName, String valueString, String whereString) {
        String sqlText = "UPDATE " + tableName + " SET " + valueString + " WHERE " + whereString;
        if (rg_Sqliteshjk.rg_n6077(database, sqlText, null)){
            return true;
        }else{
            // String.format has no placeholders in this text, so the message passed to
            // rg_chygn.rg_n15112 is the literal text.
            rg_chygn.rg_n15112(String.format("数据更新------失败", ""));
            return false;
        }
    }

    //删除数据
    public boolean delete(String tableName, String whereString) {
        String sqlText = "DELETE  FROM " + tableName + "  WHERE " + whereString; //删除
        if (rg_Sqliteshjk.rg_n6077(database, sqlText, null)){
            return true;
        }else{
            rg_chygn.rg_n15112(String.format("数据删除------失败", ""));
            return false;
        }
    }

    //清空表数据并重置主键
    public boolean clearTable(String tableName){
        // Rows are deleted first; if that fails, false is returned and sqlite_sequence is left
        // untouched.
        String sqlText = "DELETE FROM " + tableName + ";";
        if (!rg_Sqliteshjk.rg_n6077(database, sqlText, null)){
            return false;
        }
        // Setting seq to 0 in SQLite's sqlite_sequence makes the next autoincrement id start at 1
        // again. Its result is not checked, and for a table without an autoincrement column no row
        // matches.
        sqlText = "UPDATE sqlite_sequence SET seq = 0 WHERE name = '" + tableName + "'";
        rg_Sqliteshjk.rg_n6077(database, sqlText, null);
        return true;
    }
}
