/*
 * Gson-mapped title, image URL and content, with a check for whether another instance differs.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

class CustomInfo(
    @field:SerializedName("title") var title: String = "",
    @field:SerializedName("img_url") val imgUrl: String = "",
    @field:SerializedName("content") var content: String = ""
) {

    /**
     * Content is ignored: only a null argument, a different title or a different image counts as a
     * change.
     */
    fun contentChange(info: CustomInfo?): Boolean {
        return info == null || title != info.title || imgUrl != info.imgUrl
    }

}
