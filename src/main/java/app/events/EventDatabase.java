/*
 * Stores event strings in an SQLite table named events and offers inserts, batch deletes and a
 * full load. The table has an auto-increment _id and an event column. The table is created by
 * EventReporter.init, not by onCreate. Each data method is synchronized on the instance. Each
 * first opens the database through the base helper and acts on the shared db field only if
 * isDatabaseReady is true. Errors are logged and swallowed, so callers get -1, an empty list or no
 * change instead of an exception.
 */
package app.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalvator.ads.admanager.log.AdLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import storage.BaseDatabaseHelper;

public final class EventDatabase extends BaseDatabaseHelper {

    /**
     * Shared instance, created lazily under the class lock by EventReporter.init.
     */
    public static EventDatabase instance;

    /**
     * Returns the new row id, or -1 for a null name, a database that is not ready, or a failed
     * insert.
     */
    public final synchronized long insertEvent(String eventName) {
        if (eventName != null) {
            try {
                getWritableDatabase();
                if (isDatabaseReady()) {
                    // Only the event column is set; SQLite assigns _id.
                    ContentValues contentValues = new ContentValues(4);
                    contentValues.put("event", eventName);
                    return db.insert("events", null, contentValues);
                }
            } catch (Throwable e) {
                AdLog.e("report", "Exception while saving events: " + e);
            }
        }
        return -1L;
    }

    /**
     * Deletes each non-null event in one transaction, so an error partway leaves it unmarked as
     * successful and the earlier deletes roll back.
     */
    public final synchronized void deleteEvents(Collection<Event> collection) {
        boolean inTransaction = false;
        try {
            collection.size();
            getWritableDatabase();
            if (isDatabaseReady()) {
                db.beginTransaction();
                inTransaction = true;
                for (Event event : collection) {
                    if (event != null) {
                        // A nonzero id deletes that exact row; id 0 falls back to deleting every
                        // row whose text equals the name, so all duplicates of that text go.
                        if (event.eventId != 0) {
                            db.delete("events", "_id=?", new String[]{String.valueOf(event.eventId)});
                        } else {
                            db.delete("events", "event=?", new String[]{event.eventName});
                        }
                    }
                }
                db.setTransactionSuccessful();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdLog.e("report", "Exception while clear events: " + e);
        } finally {
            // Ends the transaction only when one was begun.
            if (inTransaction) {
                db.endTransaction();
            }
        }
    }

    /**
     * Reads all rows in table order, skipping empty text; returns an empty list when the database
     * is not ready or the read fails.
     */
    public final synchronized List<Event> loadEvents() {
        List<Event> eventList = new ArrayList<>();
        Cursor cursor = null;
        try {
            getReadableDatabase();
            if (isDatabaseReady()) {
                AdLog.d("report", "loadEvents start...");
                Cursor query = db.query("events", null, null, null, null, null, null);
                cursor = query;
                if (cursor.getCount() > 0) {
                    AdLog.d("report", "cursor.getCount() > 0");
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String eventName = cursor.getString(cursor.getColumnIndex("event"));
                        if (!TextUtils.isEmpty(eventName)) {
                            eventList.add(new Event(cursor.getLong(cursor.getColumnIndex("_id")), eventName));
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Throwable e) {
            AdLog.e("report", "Exception while loading events: " + e);
        } finally {
            // Covers an exception thrown inside the read loop, where the earlier close is skipped.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        eventList.size();
        return eventList;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading drops the events table without recreating it; the next EventReporter.init call
        // creates it again.
        database.execSQL("DROP TABLE IF EXISTS events");
        db = database;
    }

    public EventDatabase(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Keeps the opened database in db so later calls use it.
        db = database;
    }
}
