package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class ElectionContentLikeUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind in order: election content, like flag, then news id.
     */
    override fun b(): String = "UPDATE news SET election_content = ?,is_liked=?  WHERE news_id = ?"
}
