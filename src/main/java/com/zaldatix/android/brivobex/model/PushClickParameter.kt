/*
 * Carries the details of a push-notification click as a Parcelable so they can be passed through a
 * Parcel. Fields are written in declaration order by writeToParcel and read back in that same
 * order by the Parcel constructor. The CREATOR companion calls that constructor to rebuild
 * instances.
 */
package com.zaldatix.android.brivobex.model

import android.os.Parcel
import android.os.Parcelable

class PushClickParameter(val noticeId: Int = 0,
                         val from: Int = 0, val action: Int = 0, val eventFun: String? = null, val noticeType: String? = null, val pushId: String? = null,
                         val jumpPape:String? = null, val objType: Int = 0, val newsId: Long = 0, val resId: Int = 0, val autoId: Long = 0, val newsEvent: String? = null,
                         val mediaId: String? = null, val recommendType: String? = null, val stateName: String? = null, val cityName: String? = null, val iso: String? = null, val fromFcm: Boolean = true) : Parcelable {

    /**
     * Reads fields positionally, so order and types must match writeToParcel exactly; a mismatch
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(noticeId)
        parcel.writeInt(from)
        parcel.writeInt(action)
        parcel.writeString(eventFun)
        parcel.writeString(noticeType)
        parcel.writeString(pushId)
        parcel.writeString(jumpPape)
        parcel.writeInt(objType)
        // Written as a long, so the reader must use readLong at this same position.
        parcel.writeLong(newsId)
        parcel.writeInt(resId)
        parcel.writeLong(autoId)
        parcel.writeString(newsEvent)
        parcel.writeString(mediaId)
        parcel.writeString(recommendType)
        parcel.writeString(stateName)
        parcel.writeString(cityName)
        parcel.writeString(iso)
        // The Boolean goes out as one byte, 1 for true; the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (fromFcm) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery finds the Creator through a static field named CREATOR, which
     * this named companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<PushClickParameter> {
        override fun createFromParcel(parcel: Parcel): PushClickParameter {
            return PushClickParameter(parcel)
        }

        override fun newArray(size: Int): Array<PushClickParameter?> {
            return arrayOfNulls(size)
        }
    }
}
