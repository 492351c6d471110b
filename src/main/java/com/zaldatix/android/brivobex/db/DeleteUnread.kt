/*
 * Deletes every news row still marked unread (is_read = 0), whatever its type; it binds no
 * arguments.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteUnread(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE is_read = 0"
}
