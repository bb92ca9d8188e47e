/*
 * Stores the app's saved state in a SQLite table of text columns keyed by an autoincrement _id,
 * and reads and changes one player row at a time by that id. The table is created by the helper
 * when the database file is first opened. open() must run before any other call, because every
 * query and update goes through the database field it sets. createPlayer inserts a full row.
 * GetPlayer and the three update methods read or change only user_level, user_rate and remark03.
 */
package com.elvemex.luckydraw;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved state of the app: a SQLite table of players, of which row 1 is used.
 */
public class AppDataSource {

    private static final String TABLE_PLAYER = "player";
    private static final String COLUMN_ID = "_id";
    /**
     * The columns in the order createPlayer takes its values.
     */
    private static final String[] COLUMNS = {
            "phone_id", "user_level", "level_progress", "coh", "user_id_server", "user_rate",
            "value07", "value08", "value09", "value10", "user_name", "value12", "value13",
            "value14", "value15", "remark01", "remark02", "remark03", "remark04", "remark05",
            "remark06", "remark07", "remark08" };

    /**
     * Owns the connection; close() releases it through the helper, so database must not be used
     * afterwards.
     */
    private final SQLiteOpenHelper dbHelper;
    /**
     * Null until open() is called; every query, insert and update dereferences it.
     */
    private SQLiteDatabase database;

    public AppDataSource(Context context) {
        // onCreate runs only when the database file does not exist yet, so later changes to
        // COLUMNS do not reach an existing table.
        dbHelper = new SQLiteOpenHelper(context, "luckydraw.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // String.join puts " text, " between the names and the trailing " text" closes the
                // last one, so each of the 23 names becomes a text column: "_id integer primary
                // key autoincrement, phone_id text, user_level text, …, remark08 text".
                db.execSQL("create table " + TABLE_PLAYER + " (" + COLUMN_ID
                        + " integer primary key autoincrement, "
                        + String.join(" text, ", COLUMNS) + " text);");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        // The first call creates the file and runs onCreate; later calls return the already open
        // database.
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * True when a row with this _id exists; try-with-resources closes the cursor on every path.
     */
    public boolean CheckPlayer(int id) {
        try (Cursor cursor = queryPlayer(id)) {
            return cursor.moveToFirst();
        }
    }

    public Player GetPlayer(int id) {
        try (Cursor cursor = queryPlayer(id)) {
            // No row with this id gives null instead of a Player.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Player player = new Player();
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column.
            player.set_user_level(cursor.getString(cursor.getColumnIndexOrThrow("user_level")));
            player.set_user_rate(cursor.getString(cursor.getColumnIndexOrThrow("user_rate")));
            player.set_remark03(cursor.getString(cursor.getColumnIndexOrThrow("remark03")));
            return player;
        }
    }

    /**
     * Inserts one row holding the values in COLUMNS order and returns it as read back.
     */
    public Player createPlayer(String... values) {
        ContentValues row = new ContentValues();
        // values needs at least 23 entries in COLUMNS order; fewer throws
        // ArrayIndexOutOfBoundsException, and extra entries are ignored.
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        // insert returns the new _id or -1 on failure; -1 matches no row, so the result is then
        // null. In a fresh table the first insert gets _id 1.
        return GetPlayer((int) database.insert(TABLE_PLAYER, null, row));
    }

    public void updatePlayerLevel(int id, String user_level) {
        updatePlayer(id, "user_level", user_level);
    }

    public void updatePlayerRateStatus(int id, String user_rate) {
        updatePlayer(id, "user_rate", user_rate);
    }

    public void updatePlayerRemark03(int id, String remark03) {
        updatePlayer(id, "remark03", remark03);
    }

    private Cursor queryPlayer(int id) {
        // Null for the column list selects every column; the id is bound as an argument, not
        // pasted into the SQL.
        return database.query(TABLE_PLAYER, null, COLUMN_ID + " = ?",
                new String[] { String.valueOf(id) }, null, null, null);
    }

    private void updatePlayer(int id, String column, String value) {
        ContentValues row = new ContentValues();
        row.put(column, value);
        // An id with no row updates nothing and raises no error.
        database.update(TABLE_PLAYER, row, COLUMN_ID + " = ?", new String[] { String.valueOf(id) });
    }
}
