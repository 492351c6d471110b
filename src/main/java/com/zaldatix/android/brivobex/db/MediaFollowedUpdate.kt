package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class MediaFollowedUpdate(database: y_2) : e0_2(database) {
    /**
     * Touches every row from the given media, not a single article.
     */
    override fun b(): String = "UPDATE news SET followed = ? WHERE media_id = ?"
}
