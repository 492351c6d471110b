/*
 * Copies the media name, icon URL and home URL onto every news row that shares the media_id given
 * as argument 4.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class MediaInfoUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?"
}
