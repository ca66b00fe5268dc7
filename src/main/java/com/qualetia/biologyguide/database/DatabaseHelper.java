/*
 * Serves a question bank, bookmarks and test results from a prebuilt SQLite file that is copied
 * from the app assets into the app's database directory. createDataBase must run before any query:
 * it tries to open the file at the database path and, if that fails, has SQLiteOpenHelper create
 * an empty file, closes it and overwrites it byte for byte from the asset of the same name. Each
 * query method creates a new DatabaseHelper from the given Activity, opens a writable connection,
 * runs its statement and closes that connection. onCreate and onUpgrade are empty because the
 * schema comes with the copied file.
 */
package com.qualetia.biologyguide.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.qualetia.biologyguide.activity.BookmarkQuestionActivity;
import com.qualetia.biologyguide.activity.ResultRecordActivity;
import com.qualetia.biologyguide.model.BookmarkMst;
import com.qualetia.biologyguide.model.QuestionsMst;
import com.qualetia.biologyguide.model.ResultHistoryMst;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Table names used when building SQL. Some queries spell the same names inline, so renaming a
     * table means changing both.
     */
    public static final String QUE_MST = "table_questions";
    public static final String BOOKMARK_MST = "tbl_bookmark";
    public static final String RESULT_MST = "tbl_result_history";
    //The Android's default system path of your application database.
    private static String DB_PATH = "";
    /**
     * Both the asset file name and the on-device database name; copyDataBase depends on them
     * matching.
     */
    private static String DB_NAME = "jiv-vigyan2.db";
    /**
     * Set only by openDataBase and released by close; the query methods use their own connections.
     */
    private SQLiteDatabase myDataBase;
    /**
     * Replaced by every query method with a new helper for the passed Activity.
     */
    private SQLiteOpenHelper sqLiteOpenHelper;
    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context The mContext instance that comes from the(e.g: An) Activity.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        // Full file path in the app's databases directory, stored in a static field shared by
        // every instance.
        DB_PATH = context.getDatabasePath(DB_NAME).toString();
    }

    /**
     * Creates an empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        // If the file already opens, nothing is copied, so an existing device copy is kept as is.
        boolean dbExist = checkDataBase();
        //if database not exist
        if (!dbExist) {
            // Opening through SQLiteOpenHelper creates the databases directory and an empty file
            // at DB_PATH for the stream below to write to; close releases it before it is
            // overwritten.
            this.getWritableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so the declared IOException
                // never reaches the caller from here.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Checks if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // A read-only open serves as an existence test: any SQLiteException, such as a missing
            // file, is logged and counted as absent.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            Log.e("message", "" + e);
        }
        // The probe connection is closed at once; only whether it opened matters.
        if (checkDB != null)
            checkDB.close();
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    private void copyDataBase() throws IOException {
        /*Open your local db as the input stream*/
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        /*Open the empty db as the output stream*/
        OutputStream myOutput = new FileOutputStream(DB_PATH);
        /*transfer bytes from the inputfile to the outputfile*/
        int size = 1024;
        byte[] buffer = new byte[size];
        int length;
        try {
            // Copies in 1024-byte chunks until read returns no more bytes, which is -1 at end of
            // stream.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            /*Close the streams*/
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Opens a read-only connection kept in myDataBase until close.
     */
    public void openDataBase() throws SQLException {
        /*Open the database*/
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // Closes the connection from openDataBase, if one was made, before the helper's own
        // connection.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * Returns the chapter's questions whose status is not 0. Each question is built from the first
     * six columns by position, so the table's column order must match the QuestionsMst
     * constructor. An empty list means no rows matched; null means the query or a column read
     * threw.
     */
    public List<QuestionsMst> getQuestionsByChapter(Activity cusActivity, int chapterNumber) {
        List<QuestionsMst> list = null;
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        try {
            list = new ArrayList<>();

            String query = "SELECT * FROM table_questions where ch_no=" + chapterNumber + " AND  status !=0";
            Cursor cursor = database.rawQuery(query, null);

            // moveToFirst is false on an empty result, which skips the loop and leaves the list
            // empty.
            if (cursor.moveToFirst()) {
                do {
                    QuestionsMst mst = new QuestionsMst(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getString(3),cursor.getInt(4),cursor.getString(5));
                    list.add(mst);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }

        return list;
    }

    /**
     * Inserts one bookmark with bound parameters, converting the chapter name and correct answer
     * with String.valueOf. It then returns that chapter's bookmarks: queNo 0 with a non-zero chNo
     * selects the chapter-only query in getBookmark.
     */
    public List<BookmarkMst> addToBookmarkQue(Activity cusActivity, BookmarkMst bookmarkMst) {

        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            database.execSQL("INSERT INTO " + BOOKMARK_MST + " (ch_no, que_no, ch_name, correct_ans) "
                    + "VALUES (?, ?, ?, ?)", new Object[]{bookmarkMst.getChNo(), bookmarkMst.getQueNo(),
                    String.valueOf(bookmarkMst.getChName()), String.valueOf(bookmarkMst.getCorrectAns())});
            Toast.makeText(cusActivity, "Added to Bookmark", Toast.LENGTH_SHORT).show();
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // insert is rolled back, and the list below is fetched either way.
            database.endTransaction();
            database.close();
        }
        return getBookmark(cusActivity, bookmarkMst.getChNo(),0);
    }

    /**
     * Deletes the bookmark with the given id, then tells the BookmarkQuestionActivity to reload.
     * cusActivity must be that activity, or the cast throws ClassCastException before the try.
     */
    public void removeBookmarkForActivity(Activity cusActivity, int bookmarkId) {
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        BookmarkQuestionActivity bookmarkQuestionActivity = (BookmarkQuestionActivity)cusActivity;
        try {
            database.beginTransaction();
            database.execSQL("DELETE FROM " + BOOKMARK_MST + "  WHERE id=" + bookmarkId);
            Toast.makeText(cusActivity, "Removed from bookmark", Toast.LENGTH_SHORT).show();
            database.setTransactionSuccessful();
            // Ending the transaction here commits the delete before the activity is asked to
            // reload its bookmarks.
            database.endTransaction();

            bookmarkQuestionActivity.getBookmark();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }

    }

    /**
     * Deletes every bookmark row for one chapter and question pair. No screen is refreshed, so any
     * Activity may be passed.
     */
    public void removeBookmark(Activity cusActivity,int bookmarkChapterNo, int queNo) {
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            database.execSQL("DELETE FROM " + BOOKMARK_MST + "  WHERE ch_no=" + bookmarkChapterNo + " AND que_no="+queNo);
            Toast.makeText(cusActivity, "Removed from bookmark", Toast.LENGTH_SHORT).show();
            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }

    }
    /**
     * Deletes one result row by id, then tells the ResultRecordActivity to reload its history.
     * cusActivity must be that activity, or the cast throws ClassCastException.
     */
    public void removeResultHistory(Activity cusActivity, int resultHistoryId) {
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        ResultRecordActivity resultRecordActivity = (ResultRecordActivity)cusActivity;
        try {
            database.beginTransaction();
            database.execSQL("DELETE FROM " + RESULT_MST + " WHERE id=" + resultHistoryId);
            Toast.makeText(cusActivity, "Test Deleted",Toast.LENGTH_SHORT).show();
            database.setTransactionSuccessful();
            database.endTransaction();
            resultRecordActivity.getResultHistory();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Picks its query from the two numbers. Both 0 returns every bookmark. Both non-zero returns
     * one chapter and question pair. Any other case filters by chapter alone: chNo 3 with queNo 0
     * gives ch_no=3, and chNo 0 with queNo 5 also falls through and gives ch_no=0. Rows with
     * status 0 are excluded in every case.
     */
    public List<BookmarkMst> getBookmark(Activity cusActivity, int chNo, int queNo) {
        List<BookmarkMst> list = null;
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        try {
            list = new ArrayList<>();
            String query = null;
            if(chNo == 0 && queNo == 0){
                query = "SELECT * FROM tbl_bookmark where status !=0";
            }else{
                if(chNo != 0 && queNo != 0){
                    query = "SELECT * FROM tbl_bookmark where ch_no="+chNo+" AND que_no="+queNo+" AND  status !=0";
                }
            else{
                    query = "SELECT * FROM tbl_bookmark where ch_no="+chNo+" AND  status !=0";
                }
            }
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // Six columns are read by position, with text at indexes 3 and 4, so the table
                    // layout must match the BookmarkMst constructor.
                    BookmarkMst bookmarkMst = new BookmarkMst(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),cursor.getString(3),cursor.getString(4), cursor.getInt(5));
                    list.add(bookmarkMst);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }

        return list;

    }

    /**
     * Inserts one test result with bound parameters, storing the chapter name and time taken as
     * strings. A failure is only printed and rolls back; the caller gets no signal.
     */
    public void saveResult(Activity cusActivity, ResultHistoryMst resultHistoryMst) {
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        try {
            database.beginTransaction();
            database.execSQL("INSERT INTO " + RESULT_MST + " (chapter_name, attempted_question, time_taken, correct, incorrect, skipped, chapter_no)  VALUES "
                    + "(?, ?, ?, ?, ?, ?, ?)", new Object[]{String.valueOf(resultHistoryMst.getChapter_name()),
                    resultHistoryMst.getAttempted_question(), String.valueOf(resultHistoryMst.getTime_taken()),
                    resultHistoryMst.getCorrect(), resultHistoryMst.getIncorrect(), resultHistoryMst.getSkipped(),
                    resultHistoryMst.getChapter_no()});
            database.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Returns every result row whose status is not 0, reading ten columns by position into
     * ResultHistoryMst. It returns null on any exception and an empty list when no rows match.
     */
    public List<ResultHistoryMst> getResultHistory(Activity cusActivity) {
        List<ResultHistoryMst> list = null;
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        try {
            list = new ArrayList<>();
            String query = "SELECT * FROM tbl_result_history where  status !=0";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ResultHistoryMst historyMst = new ResultHistoryMst(cursor.getInt(0), cursor.getString(1), cursor.getString(2),cursor.getInt(3),cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9));
                    list.add(historyMst);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        } finally {
            database.close();
        }
        return list;
    }

    /**
     * Builds one QuestionsMst per chapter, ordered by chapter number, holding the number, a name
     * taken from that chapter's rows and the question count. Unlike getQuestionsByChapter, the
     * count includes rows with status 0. Exceptions are not caught here and reach the caller.
     */
    public List<QuestionsMst> getChapters(Activity cusActivity) {
        sqLiteOpenHelper = new DatabaseHelper(cusActivity);
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        List<QuestionsMst> groupMstList = new ArrayList<>();
        // Grouping by ch_no turns each chapter into one row; a chapter with 40 question rows
        // yields (ch_no, ch_name, 40), and the alias reuses the name que_no for the count.
        String query = "SELECT DISTINCT ch_no,ch_name,count(que_no) as que_no " +
                " FROM " + QUE_MST +
                " group by ch_no " +
                " ORDER BY ch_no";
        Cursor cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                QuestionsMst questionsMst = new QuestionsMst(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
                groupMstList.add(questionsMst);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return groupMstList;
    }

}
