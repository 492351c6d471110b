package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class PushShownReset(database: y_2) : e0_2(database) {
    /**
     * Sets the flag back to 0; PushShownSet does the opposite.
     */
    override fun b(): String = "UPDATE news SET push_shown = 0 WHERE news_id =?"
}
