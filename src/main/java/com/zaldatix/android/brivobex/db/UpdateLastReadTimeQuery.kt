package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Parameter one is the timestamp to store, parameter two the news_id.
 */
class UpdateLastReadTimeQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "UPDATE news SET last_read_time = ? WHERE news_id = ?"
}
