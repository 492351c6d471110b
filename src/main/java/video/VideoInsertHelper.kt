package video

/**
 * Counts the ads inserted into the video feed in this session; the splash resets it.
 */
object VideoInsertHelper {
    @JvmField
    var insertCount = 0
}
