package com.zaldatix.android.brivobex.network.req

import com.google.gson.annotations.SerializedName
import com.zaldatix.android.brivobex.model.PostContentImage
import com.zaldatix.android.brivobex.network.rsp.SubjectResp

/**
 * A user post: its text, where it was posted from, a request id that is new for every call, and
 * its subjects and images.
 */
data class UgcPostContentReq(
    @SerializedName("content") val content: String,
    @SerializedName("admin_city_name") val adminCityName: String,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("city_id") val cityId: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("lon") val lon: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("subject_list") val subjectList: List<SubjectResp>,
    @SerializedName("img_list") val imgList: List<PostContentImage>
)
