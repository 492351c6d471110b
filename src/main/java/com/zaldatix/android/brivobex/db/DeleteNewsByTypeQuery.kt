/*
 * Holds a reusable Room statement that deletes every news row whose type differs from the bound
 * type.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteNewsByTypeQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Rows whose type is NULL are kept, because NULL != ? never evaluates to true in SQL.
     */
    override fun createQuery(): String = "DELETE FROM news where type != ?"
}
