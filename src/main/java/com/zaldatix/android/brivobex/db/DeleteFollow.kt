/*
 * Shared Room statement that removes every news row of type 'follow'; it takes no bound arguments.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteFollow(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE type = 'follow' "
}
