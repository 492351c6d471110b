package com.zaldatix.android.brivobex.network.req

import android.os.Parcel
import android.os.Parcelable

/**
 * Paging state of a news list that the detail screen keeps loading from: the server's request
 * token, the page, the newest time already loaded, whether more pages follow, and for local news
 * the city. Passed to the detail screen as "news_req_param_bean".
 */
data class LoadParamBean(
    var reqToken: String,
    var page: Int,
    var maxTime: Long
) : Parcelable {

    var hasNext: Boolean = true

    var cityId: String = ""

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong()
    ) {
        hasNext = parcel.readInt() == 1
        cityId = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqToken)
        parcel.writeInt(page)
        parcel.writeLong(maxTime)
        parcel.writeInt(if (hasNext) 1 else 0)
        parcel.writeString(cityId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoadParamBean> {
        override fun createFromParcel(parcel: Parcel): LoadParamBean = LoadParamBean(parcel)

        override fun newArray(size: Int): Array<LoadParamBean?> = arrayOfNulls(size)
    }
}
