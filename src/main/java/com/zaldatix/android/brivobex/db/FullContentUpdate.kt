package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class FullContentUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind as content, then news id; other columns keep their values.
     */
    override fun b(): String = "UPDATE news SET full_content =? WHERE news_id = ?"
}
