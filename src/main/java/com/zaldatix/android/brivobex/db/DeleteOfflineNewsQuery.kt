package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Takes no parameters and clears all offline rows in the news table.
 */
class DeleteOfflineNewsQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "DELETE FROM news where type='offline'"
}
