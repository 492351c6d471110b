package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Keeps only rows of the given type and deletes everything else, not the rows that match.
 */
class DeleteNewsByTypeQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "DELETE FROM news where type != ?"
}
