/*
 * Holds an upgrade notice that Gson reads from JSON, with app_version and client_version mapped to
 * the version fields. As a Parcelable it can pass between Android components by writing its four
 * nullable strings in a fixed order and reading them back.
 */
package com.zaldatix.android.brivobex.network.rsp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpgradeNotice(
    val title: String?,
    val content: String?,
    @SerializedName("app_version")
    val appVersion: String?,
    @SerializedName("client_version")
    val clientVersion: String?,
) : Parcelable {
    /**
     * Reads the strings in the same order that writeToParcel writes them. Swapping any two would
     * silently mix up the title, content and versions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(appVersion)
        parcel.writeString(clientVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpgradeNotice> {
        override fun createFromParcel(parcel: Parcel): UpgradeNotice {
            return UpgradeNotice(parcel)
        }

        override fun newArray(size: Int): Array<UpgradeNotice?> {
            return arrayOfNulls(size)
        }
    }

}
