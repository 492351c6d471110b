/*
 * Carries a link address, a news id and a link kind as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same three fields in the same order.
 */
package com.zaldatix.android.brivobex.core.eventbus

import android.os.Parcel
import android.os.Parcelable

class HtmlLinkClickEvent : Parcelable {
    val url: String
    val newsId: Long
    val linkType: HtmlLinkEnum

    constructor(url: String, newsId: Long, linkType: HtmlLinkEnum) {
        this.url = url
        this.newsId = newsId
        this.linkType = linkType
    }

    /**
     * Writes newsId, then url, then the enum ordinal. The Parcel constructor reads them back in
     * exactly this order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(newsId)
        dest.writeString(url)
        dest.writeInt(linkType.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HtmlLinkClickEvent> {
        override fun createFromParcel(parcel: Parcel): HtmlLinkClickEvent {
            return HtmlLinkClickEvent(parcel)
        }

        override fun newArray(size: Int): Array<HtmlLinkClickEvent?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) {
        val newsLong = parcel.readLong()
        // A null string read from the parcel becomes an empty url.
        val urlStr = parcel.readString() ?: ""
        // Only ordinals 0 (Youtube) and 1 (HtmlLink) map directly. Any other value falls back to
        // Browser, so both 2 and an unknown 7 yield Browser.
        val linkEnum = when (parcel.readInt()) {
            HtmlLinkEnum.Youtube.ordinal -> HtmlLinkEnum.Youtube
            HtmlLinkEnum.HtmlLink.ordinal -> HtmlLinkEnum.HtmlLink
            else -> HtmlLinkEnum.Browser
        }
        url = urlStr
        newsId = newsLong
        linkType = linkEnum
    }
}
