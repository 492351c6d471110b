package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class DeleteHeadlines(database: y_2) : e0_2(database) {
    /**
     * Clears all rows of type 'headlines' regardless of read state.
     */
    override fun b(): String = "DELETE FROM news WHERE type = 'headlines'"
}
