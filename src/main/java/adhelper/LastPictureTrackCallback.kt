/*
 * Reports a skip for NewsDetails_LastPicture only when called with true.
 */
package adhelper

val lastPictureTrackCallback = { isSkip: Boolean ->
    if (isSkip) {
        AdHelper.reportAdSkip(
            null,
            "NewsDetails_LastPicture",
            true
        )
    }
}
