/*
 * Holds a reusable Room statement that deletes every news row of type 'offline'; it takes no
 * arguments.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteOfflineNewsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news where type='offline'"
}
