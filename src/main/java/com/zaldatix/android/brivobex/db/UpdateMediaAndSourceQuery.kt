package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

/**
 * Six SET values in listed order, the news_id last as parameter seven.
 */
class UpdateMediaAndSourceQuery(database: y_2) : e0_2(database) {
    override fun b(): String = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, news_source_title =?, link_url =? WHERE news_id = ?"
}
