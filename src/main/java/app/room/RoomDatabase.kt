package app.room

/**
 * Callback that a database holder reports its queries to; the runnables in app.worker call it on
 * the holder's executor.
 */
fun interface RoomDatabase {
    fun onQuery()
}
