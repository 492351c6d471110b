package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Takes no parameters and removes every row whose type is pop_recommend.
 */
class DeletePopRecommendQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "DELETE FROM news WHERE type = 'pop_recommend'"
}
