/*
 * Stand-in for the jalvator ad SDK's SQLite helper base (named storage.BaseDatabaseHelper in the
 * sources), which app.events.EventDatabase extends for its event table.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * A plain SQLiteOpenHelper on the database "ad_events.db" that keeps the database it opened in db.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public BaseDatabaseHelper(Context context) {
        super(context, "ad_events.db", null, 1);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        db = super.getWritableDatabase();
        return db;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        db = super.getReadableDatabase();
        return db;
    }

    public boolean isDatabaseReady() {
        return db != null && db.isOpen();
    }
}
