/*
 * Serves status and category rows from a prebuilt SQLite file that is copied out of the app's
 * assets. createDataBase must run before any query: it checks for the file at DB_PATH plus DB_NAME
 * and, if it is absent, copies the asset there. Query methods open the helper's database, build
 * SQL from a passed table name, map cursor rows into DataModel objects and close the database
 * again. Favourite state lives in each status table's favourite column; the add and remove methods
 * set it to Const.liked or Const.unLiked, and getFavoriteStatus reads it back across nine tables.
 */
package com.drarofen.statussuvicharshayari.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drarofen.statussuvicharshayari.Utils.Const;
import com.drarofen.statussuvicharshayari.model.DataModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database; the constructor sets the real one.
    public static String DB_PATH =
            "/data/data/com.drarofen.statussuvicharshayari/databases/";
    /**
     * This is also the asset file name that copyDataBase reads, so the asset and the on-device
     * file share this name.
     */
    public static String DB_NAME = "kannada.sqlite";
    public static final int DB_VERSION = 1;

    /*CATEGORY TABLES*/
    public static final String TB_CAT_VICHARAK1 = "vicharak_cat1";
    public static final String TB_ENGLISH_CAT = "kannad_cat";
    public static final String TB_INSTA_CAT = "insta_cat";
    /**
     * Several constants hold the same table name; for example, TB_BANGLA_CAT and TB_INSTA_CAT are
     * both insta_cat, so either one reads the same table.
     */
    public static final String TB_BANGLA_CAT = "insta_cat";
    public static final String TB_GUJARATI_CAT = "english_cat_shayari";
    public static final String TB_MIX = "mix_cat";
    public static final String TB_MARATHI_CAT = "hindi_cat_shayari";
    public static final String TB_CAT_VICHARAK = "vicharak_cat";
    public static final String TB_TELUGU_CAT = "vicharak_cat";
    public static final String TB_TAMIL_CAT = "love_cat_shayari";
    public static final String TB_HINDI_CAT = "all_cat_shayari";
    public static final String TB_ENGLISH_CAT_SHAYARI = "english_cat_shayari";
    public static final String TB_GUJARATI_CAT_SHAYARI = "gujarati_cat_shayari";
    public static final String TB_HINDI_CAT_SHAYARI = "hindi_cat_shayari";
    public static final String TB_LOVE_CAT_SHAYARI = "love_cat_shayari";
    public static final String TB_ALL_CAT_SHAYARI = "all_cat_shayari";
    public static final String TB_HINDI_CAT_SUVICHAR = "hindi_suvichar_cat";
    public static final String TB_KANNAD_CAT = "vicharak_cat1";
    public static final String TB_PUNJABI_CAT = "hindi_suvichar_cat";

    /*STATUS TABLES*/
    public static final String TB_KANNAD_STATUS = "vicharak_status1";
    /**
     * Status constants alias in the same way; TB_KANNAD_STATUS and TB_STATUS_VICHARAK1 both name
     * vicharak_status1.
     */
    public static final String TB_ENGLISH_STATUS = "Kannad_status";
    public static final String TB_INSTA_STATUS = "insta_quotes_status";
    public static final String TB_BANGLA_STATUS = "insta_quotes_status";
    public static final String TB_GUJARATI_STATUS = "english_status_shayari";
    public static final String TB_MARATHI_STATUS = "hindi_status_shayari";
    public static final String TB_STATUS_VICHARAK = "vicharak_status";
    public static final String TB_STATUS_VICHARAK1 = "vicharak_status1";
    public static final String TB_TELUGU_STATUS = "vicharak_status";
    public static final String TB_TAMIL_STATUS = "love_status_shayari";
    public static final String TB_PUNJABI_STATUS = "hindi_suvichar_status";
    public static final String TB_HINDI_STATUS = "all_status_shayari";
    public static final String TB_MIX_STATUS = "mix_status";
    public static final String TB_ENGLISH_STATUS_SHAYARI = "english_status_shayari";
    public static final String TB_GUJARATI_STATUS_SHAYARI = "gujarati_status_shayari";
    public static final String TB_HINDI_STATUS_SHAYARI = "hindi_status_shayari";
    public static final String TB_LOVE_STATUS_SHAYARI = "love_status_shayari";
    public static final String TB_ALL_STATUS_SHAYARI = "all_status_shayari";
    public static final String TB_HINDI_STATUS_SUVICHAR = "hindi_suvichar_status";


    public static final String TB_LATEST_STATUS_JOKES = "latest_jokes_status";
    public static final String TB_ALL_STATUS_JOKES = "all_jokes_status";
    public static final String TB_LATEST_CAT_JOKES = "latest_jokes_cat";
    public static final String TB_ALL_CAT_JOKES = "all_jokes_cat";
    /**
     * A separate handle opened by openDataBase and closed by the favourite methods and close();
     * the queries use getWritableDatabase instead.
     */
    private SQLiteDatabase myDB;
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        // DB_PATH is static, so this replaces the hard-coded default for every instance with the
        // directory Android reports for DB_NAME, ending in a slash so that DB_PATH + DB_NAME forms
        // the file path.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Left empty: tables are not created here but come from the asset file that createDataBase
     * copies in.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public synchronized void close() {
        // myDB is set only by openDataBase, so it is null if neither favourite method has run.
        if (myDB != null) {
            myDB.close();
        }
        super.close();
    }

    /**
     * Returns one DataModel per row, sorted by cat_name, reading column 0 as the integer id and
     * column 1 as the name text. If the query throws, the error is logged and the rows collected
     * so far are returned.
     */
    public ArrayList<DataModel> getCategory(String tb) {

        ArrayList<DataModel> categories = new ArrayList<DataModel>();
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // tb is joined into the SQL text, so it must be a table name, such as one of the
            // category constants above.
            Cursor c = db.rawQuery("SELECT * FROM " + tb + " ORDER BY cat_name", null);
            if (c == null) {
                return null;
            }

            // On an empty result, moveToFirst fails, nothing is read and the empty list is returned.
            if (c.moveToFirst()) do {
                DataModel category = new DataModel(c.getString(1), c.getInt(0));
                categories.add(category);
            } while (c.moveToNext());

            c.close();

        } catch (Exception e) {
            Log.e("tle99", e.getMessage());
        }

        db.close();
        return categories;
    }

    /**
     * Clears the favourite flag of rows in table tb whose status_id matches; for example,
     * status_id 42 gives the clause status_id = 42. The result is true when at least one row
     * changed.
     */
    public boolean removeFromFavorite(int status_id, String tb) {
        openDataBase();
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("favourite", Const.unLiked);

        String where = "status_id = " + status_id;
        // The update goes through the helper's database, not myDB; both are closed before
        // returning.
        boolean result = db.update(tb, values, where, null) > 0;

        db.close();
        myDB.close();
        return result;

    }

    /**
     * Works like removeFromFavorite but writes Const.liked, so the row then appears in
     * getFavoriteStatus.
     */
    public boolean addToFavorite(int status_id, String tb) {
        openDataBase();
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("favourite", Const.liked);

        String where = "status_id = " + status_id;
        boolean result = db.update(tb, values, where, null) > 0;

        db.close();
        myDB.close();

        return result;

    }


    /**
     * Collects every favourite row from nine status tables in one UNION query, tagging each row
     * with the same label that getStatus gives that table. Each row becomes a DataModel with text
     * from column 2, id from column 1, the liked flag, and the label from column 4.
     */
    public ArrayList<DataModel> getFavoriteStatus(String tb) {

        ArrayList<DataModel> statuses = new ArrayList<DataModel>();
        SQLiteDatabase db = this.getWritableDatabase();

        try {


            // Because each SELECT adds a different label, UNION merges duplicate rows only within
            // one table, never across tables. The label lands at index 4 only if each status table
            // has four columns.
            Cursor c = db.rawQuery("SELECT *, 'Eng' as table_name FROM " + TB_ENGLISH_STATUS + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'Hindi' as table_name FROM " + TB_HINDI_STATUS + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'Guj' as table_name FROM " + TB_GUJARATI_STATUS + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'marathi' as table_name FROM " + TB_MARATHI_STATUS + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'punjabi' as table_name FROM " + TB_HINDI_STATUS_SUVICHAR + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'tamil' as table_name FROM " + TB_TAMIL_STATUS + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'telungu' as table_name FROM " + TB_STATUS_VICHARAK + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'kannad' as table_name FROM " + TB_STATUS_VICHARAK1 + " where favourite =1 " +
                            "union " +
                            "SELECT *, 'bangali' as table_name FROM " + TB_INSTA_STATUS + " where favourite =1 "
                    , null);

            if (c == null) {
                return null;
            }

            if (c.moveToFirst()) do {
                DataModel status = new DataModel(c.getString(2), c.getInt(1), Const.liked, c.getString(4));
                statuses.add(status);
            } while (c.moveToNext());

            c.close();

        } catch (Exception e) {
            Log.e("tle99", e.getMessage());
        }

        db.close();
        return statuses;
    }



    /**
     * Lists the rows of table tb whose cat_id equals cat_id, sorted by status, with text from
     * column 2, id from column 1 and the favourite flag from column 3. The label comes from the
     * first constant whose value matches tb.
     */
    public ArrayList<DataModel> getStatus(String tb, int cat_id) {

        ArrayList<DataModel> statuses = new ArrayList<DataModel>();
        SQLiteDatabase db = this.getWritableDatabase();

        // This is the default label when tb matches none of the constants below.
        String table_name = "Eng";

        try {

            // The checks run in order and compare table names, so aliases map alike: passing
            // TB_KANNAD_STATUS, which equals vicharak_status1, matches TB_STATUS_VICHARAK1 and
            // yields kannad.
            if (TB_ENGLISH_STATUS.equals(tb)) {
                table_name = "Eng";
            } else if (TB_ALL_STATUS_SHAYARI.equals(tb)) {
                table_name = "Hindi";
            } else if (TB_ENGLISH_STATUS_SHAYARI.equals(tb)) {
                table_name = "Guj";
            } else if (TB_MARATHI_STATUS.equals(tb)) {
                table_name = "marathi";
            } else if (TB_PUNJABI_STATUS.equals(tb)) {
                table_name = "punjabi";
            } else if (TB_TAMIL_STATUS.equals(tb)) {
                table_name = "tamil";
            } else if (TB_STATUS_VICHARAK.equals(tb)) {
                table_name = "telungu";
            } else if (TB_STATUS_VICHARAK1.equals(tb)) {
                table_name = "kannad";
            } else if (TB_INSTA_STATUS.equals(tb)) {
                table_name = "bangali";
            }


            Cursor c = db.rawQuery("SELECT * FROM " + tb + " where cat_id =" + cat_id + " ORDER BY status", null);
            if (c == null) {
                return null;
            }

            if (c.moveToFirst()) do {
                DataModel status = new DataModel(c.getString(2), c.getInt(1), c.getInt(3), table_name);
                statuses.add(status);
            } while (c.moveToNext());

            c.close();

        } catch (Exception e) {
            Log.e("tle99", e.getMessage());
        }

        db.close();
        return statuses;
    }


    /**
     * Opens the file at DB_PATH + DB_NAME for reading and writing into myDB; a file that cannot be
     * opened throws instead of being created.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Copies the asset named DB_NAME to DB_PATH + DB_NAME in 1 KB chunks, overwriting any file
     * already there. Errors are logged and swallowed, so callers see no exception.
     */
    public void copyDataBase() throws IOException {
        try {
            InputStream myInput = context.getAssets().open(DB_NAME);

            String outFileName = DB_PATH + DB_NAME;

            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024]; //1kb
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the length bytes actually read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            Log.e("tle99 - copyDatabase", e.getMessage());
        }
    }


    /**
     * This must run before the first query. If no database opens at the path, getReadableDatabase
     * first makes the helper create an empty database file and its directory, then copyDataBase
     * overwrites that file with the asset. Without that step, FileOutputStream could fail on a
     * missing directory.
     */
    public void createDataBase() throws IOException {
        boolean isDbExist = checkDataBase();
        if (!isDbExist) {
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                Log.e("tle99 - create", e.getMessage());
            }
        }
    }

    /**
     * Reports whether a database file opens read-write at the full path. An open failure is logged
     * and counts as absent, and a handle that opens is closed at once.
     */
    private boolean checkDataBase() {
        SQLiteDatabase tempDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            tempDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            Log.e("tle99 - check", e.getMessage());
        }

        if (tempDB != null)
            tempDB.close();

        return tempDB != null;
    }

}
