/*
 * Keeps a level database bundled as an app asset, copied once into the app's files directory, and
 * reads and writes per-level rows of its cross table. copyFileIfFileDoesNotExist must run first,
 * because it sets dbPath and starts the copy. getDB then opens the copy lazily, and every query or
 * update calls it before touching db. The read methods return nothing; they fill the public static
 * fields and lists below, which callers read after the call, and each clears its lists before
 * filling them. All state is static and shared, and only getInstance takes a lock.
 */
package com.alvonix.game.jelly.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvonix.game.jelly.utils.Constant;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SqliteData {
    /**
     * getPack reads this result by column index 0 to 3, so the column order here must stay
     * tapCount, star, layout, solution.
     */
    private static final String ALL = "select tapCount,star,layout,solution from cross where pack =? and level = ?";
    public static final String DB_FILE_NAME = "snapper.db3";
    /**
     * Raw comma-split tokens of the last layout parsed by getPack.
     */
    public static String[] DROP_POSITION = null;
    public static String[] DROP_TIP = null;
    private static final String GET_LEVEL_STAR = "select star from cross where pack = ? and level = ?";
    private static final String GET_SCORE = "select sum(score) from cross";
    private static final String GET_STAR = "select star from cross where pack = ?";
    private static final String GET_SOLUTION = "select solution from cross where pack = ? and level = ?";
    public static String LAYOUT = null;
    public static int SMALL_LEVEL = 0;
    public static String SOLUTION = null;
    public static String STAR = null;
    private static final String SQL_GET_UPDATE_TOWER_LEVE_PROPERTY_MESSAGE = "update BaseforGame set level=?,currentValue=?, updateValue=?  where id =?;";
    public static int TAP_COUNT = 0;
    private static final String UPDATA_SCORE = "update cross set score = ? where pack = ? and level = ?";
    private static final String UPDATA_STAR = "update cross set star = ? where pack = ? and level = ?";
    /**
     * List_Position_X, List_Position_Y and List_Position_Value are parallel: the same index in
     * each describes one layout token.
     */
    public static List<Integer> List_Position_X = new ArrayList();
    public static List<Integer> List_Position_Y = new ArrayList();
    public static List<Integer> List_Position_Value = new ArrayList();
    /**
     * Tip lists are filled by both getSolution and getPack; unlike List_Position_X, the tip column
     * is stored as written, without subtracting 1.
     */
    public static ArrayList<Integer> List_Tip_X = new ArrayList<>();
    public static ArrayList<Integer> List_Tip_Y = new ArrayList<>();
    /**
     * Holds one grade per graded row of the last getStar pack, in query order; rows with a null or
     * unknown grade add nothing, so an index need not match a level.
     */
    public static List<Integer> List_Star = new ArrayList();
    private static SQLiteDatabase db = null;
    private static String dbPath = null;
    private static SqliteData mInstance = null;

    /**
     * Returns one shared instance, although every member is static and can be reached without it.
     */
    public static synchronized SqliteData getInstance() {
        SqliteData sqliteData;
        synchronized (SqliteData.class) {
            if (mInstance == null) {
                mInstance = new SqliteData();
            }
            sqliteData = mInstance;
        }
        return sqliteData;
    }

    public static SQLiteDatabase getDB() {
        if (db == null) {
            // Without OPEN_READONLY the database opens read-write. The path is the copy in the
            // app's files directory, kept by copyFileIfFileDoesNotExist, which must run first.
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        // A handle closed elsewhere is replaced by a fresh one rather than returned closed.
        if (!db.isOpen()) {
            db = null;
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        return db;
    }

    public static void updateProperty(String... args) {
        // Arguments bind in order: level, currentValue, updateValue, id. Nothing is caught here,
        // so SQL errors reach the caller.
        if (getDB().isOpen()) {
            getDB().execSQL("update BaseforGame set level=?,currentValue=?, updateValue=?  where id =?;", args);
        }
    }

    /**
     * The copy runs on a Timer thread, so this method returns before the file exists. An existing
     * file is never overwritten, so a newer asset does not reach an installed copy. A copy that
     * fails midway is deleted, so the next call copies again.
     */
    public static void copyFileIfFileDoesNotExist(final Context context) {
        // dbPath is set before the copy is scheduled, so getDB has a path at once even if the file
        // is not yet written.
        dbPath = context.getFileStreamPath(DB_FILE_NAME).getPath();
        Timer timer = new Timer();
        TimerTask copyTask = new TimerTask() {
            @Override
            public void run() {
                // Existence is decided by name alone from the files directory listing, so a file
                // of any content or size counts as present.
                boolean ifFileExist = ifFileExist();
                try {
                    if (!ifFileExist) {
                        InputStream is = context.getAssets().open(SqliteData.DB_FILE_NAME);
                        FileOutputStream fos = context.openFileOutput(SqliteData.DB_FILE_NAME, Context.MODE_PRIVATE);
                        byte[] buffer = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1 at end of stream,
                        // writing only the bytes actually read.
                        for (int length = is.read(buffer); length != -1; length = is.read(buffer)) {
                            fos.write(buffer, 0, length);
                        }
                        fos.flush();
                        is.close();
                        fos.close();
                    }
                } catch (Exception e) {
                    context.deleteFile(SqliteData.DB_FILE_NAME);
                    Log.e("DropBubble", e.getMessage());
                }
                // The timer's thread stays alive until cancelled, so it is cancelled after its
                // single run.
                timer.cancel();
            }

            private boolean ifFileExist() {
                boolean exists = false;
                for (String fileName : context.fileList()) {
                    if (SqliteData.DB_FILE_NAME.equals(fileName)) {
                        exists = true;
                    }
                }
                return exists;
            }
        };
        // A delay of 0 runs the task once, as soon as the timer thread starts.
        timer.schedule(copyTask, 0L);
    }

    /**
     * Arguments bind as star, pack, level; failures are printed and swallowed, so the caller
     * cannot tell whether the row changed.
     */
    public static void updataStar(String... args) {
        getDB();
        try {
            db.execSQL(UPDATA_STAR, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments bind as score, pack, level; failures are printed and swallowed.
     */
    public static void updataScore(String... args) {
        getDB();
        try {
            db.execSQL(UPDATA_SCORE, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SQL sum returns null when every score is null or the table is empty, and the null check then
     * leaves the result at 0.
     */
    public static int getScore() {
        int SCORE = 0;
        getDB();
        try {
            Cursor c = db.rawQuery("select sum(score) from cross", null);
            while (c.moveToNext()) {
                if (c.getString(0) != null) {
                    SCORE = c.getInt(0);
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SCORE;
    }

    /**
     * Each solution token is a one-digit row then a one-digit column, both used as written: "23"
     * adds x 3 and y 2. A null solution throws inside the try and leaves both tip lists empty.
     */
    public static void getSolution(String... args) {
        getDB();
        try {
            List_Tip_X.clear();
            List_Tip_Y.clear();
            Cursor c = db.rawQuery(GET_SOLUTION, args);
            while (c.moveToNext()) {
                SOLUTION = c.getString(0);
                DROP_TIP = SOLUTION.split(",");
                for (int i = 0; i < DROP_TIP.length; i++) {
                    int y = Integer.parseInt(DROP_TIP[i].substring(0, 1));
                    int x = Integer.parseInt(DROP_TIP[i].substring(1, 2));
                    List_Tip_X.add(Integer.valueOf(x));
                    List_Tip_Y.add(Integer.valueOf(y));
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps grade A to 3, B to 2 and C to 1, and a null grade to 0. Any other letter keeps the
     * value from the previous row or 0, and if several rows match, the last row decides.
     */
    public static int getLevelStar(String... args) {
        int LevelStar = 0;
        getDB();
        try {
            Cursor c = db.rawQuery("select star from cross where pack = ? and level = ?", args);
            while (c.moveToNext()) {
                if (c.getString(0) != null) {
                    if (c.getString(0).equals("A")) {
                        LevelStar = 3;
                    } else if (c.getString(0).equals("B")) {
                        LevelStar = 2;
                    } else if (c.getString(0).equals("C")) {
                        LevelStar = 1;
                    }
                } else {
                    LevelStar = 0;
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LevelStar;
    }

    /**
     * Unlike the other readers this has no try, so a query failure reaches the caller, and
     * List_Star is then left cleared.
     */
    public static void getStar(String... args) {
        getDB();
        List_Star.clear();
        Cursor c = db.rawQuery(GET_STAR, args);
        while (c.moveToNext()) {
            if (c.getString(0) != null) {
                if (c.getString(0).equals("A")) {
                    List_Star.add(3);
                } else if (c.getString(0).equals("B")) {
                    List_Star.add(2);
                } else if (c.getString(0).equals("C")) {
                    List_Star.add(1);
                }
            }
        }
        c.close();
    }

    /**
     * biglevel binds to pack and smalllevel to level. Every output list is cleared first, so a
     * level with no row leaves them empty while the scalar fields keep the previous level's
     * values.
     */
    public static void getPack(int biglevel, int smalllevel) {
        getDB();
        try {
            List_Position_Value.clear();
            List_Position_X.clear();
            List_Position_Y.clear();
            List_Tip_X.clear();
            List_Tip_Y.clear();
            // Each layout token is a one-digit row, a one-digit column counted from 1, and a
            // letter, so multi-digit coordinates are not supported. For "14A", List_Position_X
            // gets 3 (4 - 1), List_Position_Y gets 1 and the value is 4.
            Cursor cursor = db.rawQuery(ALL, new String[]{String.valueOf(biglevel), String.valueOf(smalllevel)});
            while (cursor.moveToNext()) {
                TAP_COUNT = cursor.getInt(0);
                STAR = cursor.getString(1);
                LAYOUT = cursor.getString(2);
                SOLUTION = cursor.getString(3);
                // The level's tap count is also written to the shared Constant.score.
                Constant.score = TAP_COUNT;
                DROP_POSITION = LAYOUT.split(",");
                for (int i = 0; i < DROP_POSITION.length; i++) {
                    int y = Integer.parseInt(DROP_POSITION[i].substring(0, 1));
                    int x = Integer.parseInt(DROP_POSITION[i].substring(1, 2)) - 1;
                    List_Position_X.add(Integer.valueOf(x));
                    List_Position_Y.add(Integer.valueOf(y));
                    // A letter other than A to D gives value 0, so the three position lists stay
                    // the same length.
                    Integer value = 0;
                    String letter = DROP_POSITION[i].substring(2, 3);
                    if (letter.equals("A")) {
                        value = 4;
                    } else if (letter.equals("B")) {
                        value = 3;
                    } else if (letter.equals("C")) {
                        value = 2;
                    } else if (letter.equals("D")) {
                        value = 1;
                    }
                    List_Position_Value.add(value);
                }
                // The solution is parsed as in getSolution. A parse error midway leaves the lists
                // partly filled, since the catch does not clear them.
                DROP_TIP = SOLUTION.split(",");
                for (int i = 0; i < DROP_TIP.length; i++) {
                    int y = Integer.parseInt(DROP_TIP[i].substring(0, 1));
                    int x = Integer.parseInt(DROP_TIP[i].substring(1, 2));
                    List_Tip_X.add(Integer.valueOf(x));
                    List_Tip_Y.add(Integer.valueOf(y));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
