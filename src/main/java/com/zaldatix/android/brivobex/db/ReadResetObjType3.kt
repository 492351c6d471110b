package com.zaldatix.android.brivobex.db

import app.worker.e0_2
import app.worker.y_2

class ReadResetObjType3(database: y_2) : e0_2(database) {
    /**
     * Only rows with obj_type 3 have their read flag cleared.
     */
    override fun b(): String = "UPDATE news SET is_read = 0 WHERE obj_type = 3"
}
