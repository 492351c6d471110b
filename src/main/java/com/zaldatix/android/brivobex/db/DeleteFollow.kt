package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class DeleteFollow(database: y_2) : e0_2(database) {
    /**
     * Removes every row of type 'follow', read or not.
     */
    override fun b(): String = "DELETE FROM news WHERE type = 'follow' "
}
