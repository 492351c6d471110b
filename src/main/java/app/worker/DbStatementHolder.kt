package app.worker

import app.room.RoomDatabase
import app.sqlite.DbHolderSource

/**
 * database has to be assigned before first access, because reading it earlier throws.
 */
class DbStatementHolder : DbHolderSource {
    lateinit var database: RoomDatabase
}
