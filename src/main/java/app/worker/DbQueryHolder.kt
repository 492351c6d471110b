/*
 * Exposes a RoomDatabase, assigned after construction, as a DbCursorSource.
 */
package app.worker

import app.room.RoomDatabase
import app.sqlite.DbCursorSource

class DbQueryHolder : DbCursorSource {
    lateinit var database: RoomDatabase
}
