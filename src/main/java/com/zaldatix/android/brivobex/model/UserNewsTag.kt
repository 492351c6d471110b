/*
 * Gson-mapped pair of a tag string and its follow_time number.
 */
package com.zaldatix.android.brivobex.model

import com.google.gson.annotations.SerializedName

class UserNewsTag (

    @SerializedName("tag")
    val tag: String = "",

    @SerializedName("follow_time")
    val followTime: Long = 0
)
