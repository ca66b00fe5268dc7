/*
 * SQLite helper for a database named bookmarkpage with one table of four integer columns: id,
 * field, chapterno and pageno. insert adds a row. delete removes every row with the given id,
 * since no key makes ids unique. view returns the rows matching a field, chapter and page, and
 * getdata returns those matching a field and chapter. The returned Cursors stay open, and the
 * caller must close them.
 */
package com.qualetia.biologyguide.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarkPage extends SQLiteOpenHelper {

    static String db_name = "bookmarkpage";

    public BookmarkPage(Context context) {
        super(context, db_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String query = "CREATE TABLE bookmarkpage (id INT,field INT,chapterno INT,pageno INT)";
        sqLiteDatabase.execSQL(query);
    }

    /**
     * The version is fixed at 1 in the constructor, so this never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public void insert(int id, int field, int chapterNo, int pageNo) {
        String query = "INSERT INTO bookmarkpage VALUES('" + id + "','" + field + "','" + chapterNo + "','" + pageNo + "')";
        SQLiteDatabase s = this.getWritableDatabase();
        s.execSQL(query);
    }

    public void delete(int id) {
        String query = "DELETE FROM bookmarkpage WHERE id='" + id + "' ";
        SQLiteDatabase s = this.getWritableDatabase();
        s.execSQL(query);
    }

    public Cursor view(int field, int chapterNo, int pageNo) {
        String query = "SELECT * FROM bookmarkpage WHERE field='" + field + "' and chapterno='" + chapterNo + "' and pageno='" + pageNo + "'";
        SQLiteDatabase s = this.getReadableDatabase();
        return s.rawQuery(query, null);
    }

    public Cursor getdata(int field, int chapterNo) {
        String query = "SELECT * FROM bookmarkpage WHERE field='" + field + "' and chapterno='" + chapterNo + "'";
        SQLiteDatabase s = this.getReadableDatabase();
        return s.rawQuery(query, null);
    }
}
