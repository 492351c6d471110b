/*
 * Gson model of a topic name, with its id read from special_id.
 */
package com.zaldatix.android.brivobex.network.rsp

import com.google.gson.annotations.SerializedName

data class TopicName(val name: String = "", @SerializedName("special_id") val id: Long = 0)
