package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class DeleteUnread(database: y_2) : e0_2(database) {
    /**
     * Read rows are kept; every unread row is removed.
     */
    override fun b(): String = "DELETE FROM news WHERE is_read = 0"
}
