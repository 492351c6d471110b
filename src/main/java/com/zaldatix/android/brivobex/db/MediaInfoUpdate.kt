package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class MediaInfoUpdate(database: y_2) : e0_2(database) {
    /**
     * Parameters bind as name, icon URL, home URL, then media id.
     */
    override fun b(): String = "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?"
}
