/*
 * Sets the followed flag on every news row from one media source, matched by the media_id in
 * argument 2.
 */
package com.zaldatix.android.brivobex.db

import androidx.room.SharedSQLiteStatement
import androidx.room.RoomDatabase

class MediaFollowedUpdate(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE news SET followed = ? WHERE media_id = ?"
}
