package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class InterestUpdate(database: y_2) : e0_2(database) {
    /**
     * Rows whose type equals the third parameter are left unchanged.
     */
    override fun b(): String = "UPDATE news SET is_interest =? WHERE news_id = ? AND type != ?"
}
