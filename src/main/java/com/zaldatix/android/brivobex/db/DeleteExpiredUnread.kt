/*
 * Deletes unread news rows (is_read = 0) whose publish_time is below the cutoff bound as the only
 * argument.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteExpiredUnread(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE publish_time < ? and is_read = 0"
}
