package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class PopRecommendShownUpdate(database: y_2) : e0_2(database) {
    /**
     * Rows whose type is not 'pop_recommend' are skipped even when the id matches.
     */
    override fun b(): String = "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'"
}
