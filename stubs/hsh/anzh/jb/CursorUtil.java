// Stand-in for the hsh wrapper library: CursorUtil (pinyin twin rg_jljl), static helpers over an
// android.database.Cursor. A null cursor (a failed query) counts as empty.
package hsh.anzh.jb;

import android.database.Cursor;

public class CursorUtil {

    public static int getCount(Cursor cursor) {
        return cursor == null ? 0 : cursor.getCount();
    }

    public static int rg_n6219(Cursor cursor) {
        return getCount(cursor);
    }

    public static boolean moveToNext(Cursor cursor) {
        return cursor != null && cursor.moveToNext();
    }

    public static boolean rg_n6238(Cursor cursor) {
        return moveToNext(cursor);
    }

    /** Moves to the first row. */
    public static boolean rg_n6303(Cursor cursor) {
        return cursor != null && cursor.moveToFirst();
    }

    /** The text in the named column of the current row. */
    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** The text in the column with that index of the current row. */
    public static String rg_n6262(Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
