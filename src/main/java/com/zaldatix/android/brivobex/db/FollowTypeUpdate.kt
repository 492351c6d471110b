package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class FollowTypeUpdate(database: y_2) : e0_2(database) {
    /**
     * Forces type to 'follow'; parameters are news_type then news_id.
     */
    override fun b(): String = "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?"
}
