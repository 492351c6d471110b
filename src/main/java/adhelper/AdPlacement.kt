package adhelper

/**
 * Interstitial checks of the detail screens, by place: each reports a skip there.
 */
object AdPlacement {
    val LAST_PICTURE: (Boolean) -> Unit = lastPictureTrackCallback
}
