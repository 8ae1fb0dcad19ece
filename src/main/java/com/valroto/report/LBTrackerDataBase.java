/*
 * Stores tracker events in a SQLite table and turns them into upload files. saveTrackerEvent
 * inserts one row per event. saveEventToFile reads every row back, writes the rows as JSON arrays
 * in slices to a private folder, and empties the table only if every slice was written. Each
 * database access holds the helper's own lock.
 */
package com.valroto.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LBTrackerDataBase extends SQLiteOpenHelper {

    private static final String DB_NAME = "report.db";
    private static final int VERSION = 1;
    private static final String TABLE_NAME = "trackers";

    /**
     * Number of events per upload file.
     */
    private static final int SLICE_LENGTH = 100;

    private final Gson mGson = new Gson();
    private String mCacheFilePath;

    public LBTrackerDataBase(Context context) {
        super(context, DB_NAME, null, VERSION);
        // getDir creates this private folder when it is missing, and LBTracker.uploadReport reads
        // its files from this path.
        mCacheFilePath = context.getDir("tracker", Context.MODE_PRIVATE).getAbsolutePath();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder sb = new StringBuilder();
        sb.append("create table ");
        sb.append(TABLE_NAME);
        sb.append("(category TEXT, action TEXT, name TEXT, id TEXT, timestamp INTEGER, extra TEXT)");
        sqLiteDatabase.execSQL(sb.toString());
    }

    /**
     * Empty, so raising VERSION would leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    public void saveTrackerEvent(LBTrackerEvent event) {
        synchronized (this) {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues values = new ContentValues(5);
            values.put("category", event.category);
            values.put("action", event.action);
            values.put("name", event.name);
            values.put("id", event.id);
            // An event with a timestamp of 0 or below gets the current time in seconds.
            if (event.timestamp < 1) {
                event.timestamp = System.currentTimeMillis() / 1000;
            }
            values.put("timestamp", event.timestamp);
            // A null extra leaves the column NULL; otherwise the map is stored as a JSON object.
            if (event.extra != null) {
                values.put("extra", mGson.toJson(event.extra));
            }
            database.insert(TABLE_NAME, null, values);
            // The handle is closed after every insert, and the next call reopens it through the
            // helper.
            database.close();
        }
    }

    public List<LBTrackerEvent> getAllTrackerEvent() {
        List<LBTrackerEvent> result = new ArrayList<LBTrackerEvent>();
        synchronized (this) {
            SQLiteDatabase database = getReadableDatabase();
            // One string holds all six names and goes into the SELECT list as written, so the
            // indexes 0 to 5 below follow this order.
            Cursor cursor = database.query(TABLE_NAME, new String[]{"category,action,name,id,timestamp,extra"},
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                LBTrackerEvent tracker = new LBTrackerEvent();
                tracker.category = cursor.getString(0);
                tracker.action = cursor.getString(1);
                tracker.name = cursor.getString(2);
                tracker.id = cursor.getString(3);
                tracker.timestamp = cursor.getLong(4);
                String extra = cursor.getString(5);
                // A NULL or empty extra leaves the event's map null, matching how saveTrackerEvent
                // stores it.
                if (!TextUtils.isEmpty(extra)) {
                    Type hashMapType = new TypeToken<HashMap<String, String>>(){}.getType();
                    tracker.extra = mGson.fromJson(extra, hashMapType);
                }
                result.add(tracker);
            }
            cursor.close();
        }
        return result;
    }

    public String saveEventToFile() {
        saveToFile();
        return mCacheFilePath;
    }

    public void saveToFile() {
        String path = mCacheFilePath;
        List<LBTrackerEvent> list = getAllTrackerEvent();
        int total = list.size();
        int start = 0;
        List<File> written = new ArrayList<File>();
        try {
            // write the events in slices of SLICE_LENGTH, one file per slice
            while (start < total) {
                long timestamp = System.currentTimeMillis();
                File file = new File(path + "/" + timestamp + "_" + start);
                written.add(file);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    int length = total - start;
                    if (length > SLICE_LENGTH) {
                        length = SLICE_LENGTH;
                    }
                    List<LBTrackerEvent> subList = list.subList(start, start + length);
                    fos.write(mGson.toJson(subList).getBytes());
                    fos.flush();
                } finally {
                    fos.close();
                }
                start += SLICE_LENGTH;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // the rows stay for the next round, which writes them all again
            for (File file : written) {
                file.delete();
            }
            return;
        }
        // This is reached only when every slice was written; the table is then emptied so the same
        // rows are not exported twice.
        clean();
    }

    public boolean clean() {
        synchronized (this) {
            SQLiteDatabase database = getWritableDatabase();
            int delete = database.delete(TABLE_NAME, null, null);
            database.close();
            // True when at least one row was removed.
            return delete != 0;
        }
    }

    public String toJson(Object obj) {
        return mGson.toJson(obj);
    }

}
