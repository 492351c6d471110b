/*
 * Holds a reusable Room statement that removes every news row of type 'pop_recommend'; nothing
 * needs binding.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeletePopRecommendQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE type = 'pop_recommend'"
}
