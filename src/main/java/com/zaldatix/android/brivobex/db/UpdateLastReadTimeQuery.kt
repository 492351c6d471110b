/*
 * Holds a reusable Room statement that sets last_read_time (argument 1) on rows whose news_id
 * equals argument 2.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class UpdateLastReadTimeQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET last_read_time = ? WHERE news_id = ?"
}
