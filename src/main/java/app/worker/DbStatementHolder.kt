/*
 * Holds an androidx RoomDatabase that must be assigned before first read.
 */
package app.worker

import androidx.room.RoomDatabase

class DbStatementHolder {
    lateinit var database: RoomDatabase
}
