package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class PushShownSet(database: y_2) : e0_2(database) {
    /**
     * Sets the flag to 1; PushShownReset reverses it.
     */
    override fun b(): String = "UPDATE news SET push_shown = 1 WHERE news_id =?"
}
