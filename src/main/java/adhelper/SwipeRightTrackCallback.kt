/*
 * Reports a NewsDetail_Swipe_Right skip only when given true.
 */
package adhelper

val swipeRightTrackCallback = { isSkip: Boolean ->
    if (isSkip) {
        AdHelper.reportAdSkip(
            null,
            "NewsDetail_Swipe_Right",
            true
        )
    }
}
