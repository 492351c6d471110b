/*
 * Shared Room statement that removes every news row of type 'headlines'; nothing is bound before
 * running it.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteHeadlines(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE type = 'headlines'"
}
