/*
 * Reusable Room statement that deletes every news row whose media_id equals the single bound
 * argument.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class DeleteByMedia(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM news WHERE media_id =?"
}
