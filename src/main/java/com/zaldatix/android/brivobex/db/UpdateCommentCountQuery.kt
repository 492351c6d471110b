package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Parameter one is the new count, parameter two the news_id.
 */
class UpdateCommentCountQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "UPDATE news SET comment_count = ? WHERE news_id = ?"
}
