package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class DeleteExpiredUnread(database: y_2) : e0_2(database) {
    /**
     * Read rows survive however old; the cutoff must use the same time unit as publish_time.
     */
    override fun b(): String = "DELETE FROM news WHERE publish_time < ? and is_read = 0"
}
