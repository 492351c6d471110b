package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class DeleteByMedia(database: y_2) : e0_2(database) {
    /**
     * Removes every stored article of the given media.
     */
    override fun b(): String = "DELETE FROM news WHERE media_id =?"
}
