/*
 * Parcelable that holds two strings plus share info and link info, written by writeToParcel after
 * ParcelableBase's own fields and read back in init, which runs after the base constructor has
 * read those fields. Reading rebuilds share info through ShareInfo.Builder and stores null when it
 * has neither value nor label. Link info keeps only its link and is never null, even when a null
 * LinkInfo was written.
 */
package norrovex

import android.os.Parcel
import android.os.Parcelable

class NewsItemParcel(parcel: Parcel) : ParcelableBase<NewsItemParcel, Any>(parcel) {
    val primaryText: String?
    val secondaryText: String?
    val shareInfo: ShareInfo?
    val linkInfo: LinkInfo

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(primaryText)
        dest.writeString(secondaryText)
        dest.writeParcelable(shareInfo, 0)
        dest.writeParcelable(linkInfo, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads must follow writeToParcel's order exactly, so a change to either method needs the same
     * change to the other.
     */
    init {
        primaryText = parcel.readString()
        secondaryText = parcel.readString()
        var builder = ShareInfo.Builder()
        builder = builder.readFrom(parcel.readParcelable(ShareInfo::class.java.classLoader))
        // An empty share info is stored as null
        shareInfo = if (builder.value != null || builder.label != null) ShareInfo(builder) else null
        val builder2: LinkInfo.Builder = LinkInfo.Builder()
        val info = parcel.readParcelable<LinkInfo>(LinkInfo::class.java.classLoader)
        if (info != null) {
            // Only link is carried over from the LinkInfo that was read; when none was read, the
            // builder keeps its defaults.
            builder2.link = info.link
        }
        linkInfo = LinkInfo(builder2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsItemParcel> =
            object : Parcelable.Creator<NewsItemParcel> {
                override fun createFromParcel(parcel: Parcel): NewsItemParcel {
                    return NewsItemParcel(parcel)
                }

                override fun newArray(size: Int): Array<NewsItemParcel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
