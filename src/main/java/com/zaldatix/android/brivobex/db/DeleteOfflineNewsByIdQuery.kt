/*
 * Holds a reusable Room statement that deletes offline-typed news rows whose news_id matches the
 * single bound argument.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteOfflineNewsByIdQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news where type='offline' AND news_id = ?"
}
