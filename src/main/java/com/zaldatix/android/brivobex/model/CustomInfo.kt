package com.zaldatix.android.brivobex.model

import json.JsonField

class CustomInfo(
    @field:JsonField("title") var title: String = "",
    @field:JsonField("img_url") val imgUrl: String = "",
    @field:JsonField("content") var content: String = ""
) {

    /**
     * Content changes alone are not counted; only a null info, a new title or a new image counts.
     */
    fun contentChange(info: CustomInfo?): Boolean {
        return info == null || title != info.title || imgUrl != info.imgUrl
    }

}
