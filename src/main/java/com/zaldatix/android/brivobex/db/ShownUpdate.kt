package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class ShownUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind as shown flag, then news id.
     */
    override fun b(): String = "UPDATE news SET is_shown = ? WHERE news_id = ?"
}
