package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement as e0_2
import androidx.room.RoomDatabase as y_2

/**
 * Keeps only rows of the given type and deletes everything else, not the rows that match.
 */
class DeleteNewsByTypeQuery(database: y_2) : e0_2(database) {
    override fun createQuery(): String = "DELETE FROM news where type != ?"
}
