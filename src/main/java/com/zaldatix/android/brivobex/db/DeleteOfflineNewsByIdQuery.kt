package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Removes only an offline row; a non-offline row with the same news_id stays.
 */
class DeleteOfflineNewsByIdQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "DELETE FROM news where type='offline' AND news_id = ?"
}
