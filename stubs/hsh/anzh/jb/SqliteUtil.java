// Stand-in for the hsh wrapper library: SqliteUtil (twins DatabaseUtil and pinyin rg_Sqliteshjk),
// static helpers over android.database.sqlite.SQLiteDatabase. Failures give null, false or -1
// instead of an exception.
package hsh.anzh.jb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SqliteUtil {

    /** Opens an existing database file with the SQLiteDatabase open flags (0 = read-write). */
    public static SQLiteDatabase rg_n6061(String path, int flags, SQLiteDatabase.CursorFactory factory) {
        try {
            return SQLiteDatabase.openDatabase(path, factory, flags);
        }
        catch (SQLException e) {
            return null;
        }
    }

    /** Opens the database file, creating it when it does not exist. */
    public static SQLiteDatabase rg_n6065(String path, SQLiteDatabase.CursorFactory factory) {
        try {
            return SQLiteDatabase.openOrCreateDatabase(path, factory);
        }
        catch (SQLException e) {
            return null;
        }
    }

    /** Runs one statement that returns no rows; true when it succeeded. */
    public static boolean rg_n6077(SQLiteDatabase db, String sql, Object[] bindArgs) {
        try {
            if (bindArgs == null) {
                db.execSQL(sql);
            }
            else {
                db.execSQL(sql, bindArgs);
            }
            return true;
        }
        catch (SQLException e) {
            return false;
        }
    }

    /** Runs a query; null when it failed. */
    public static Cursor rg_n6086(SQLiteDatabase db, String sql, String[] selectionArgs) {
        try {
            return db.rawQuery(sql, selectionArgs);
        }
        catch (SQLException e) {
            return null;
        }
    }

    /** Inserts one row; the new row id, or -1 when the row was not written. */
    public static long insert(SQLiteDatabase db, String table, ContentValues values, String nullColumnHack) {
        return db.insert(table, nullColumnHack, values);
    }

    public static long rg_n6094(SQLiteDatabase db, String table, ContentValues values, String nullColumnHack) {
        return insert(db, table, values, nullColumnHack);
    }

    /** Deletes the matching rows; the number deleted, or -1 when the statement failed. */
    public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        try {
            return db.delete(table, whereClause, whereArgs);
        }
        catch (SQLException e) {
            return -1;
        }
    }

    public static int rg_n6118(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
        return delete(db, table, whereClause, whereArgs);
    }
}
