package utils

/**
 * What the link that opened the app asks the main screen to do on this launch: open the rating
 * dialog, the interests prompt, the notice page, or a news. The main screen clears each flag once
 * it has acted on it.
 */
object LinkOpenState {
    @JvmField
    var isLinkOpen = false
    @JvmField
    var openRate = false
    @JvmField
    var openSelectInterest = false
    @JvmField
    var openFromNotice = false
    /** Id of the news the link names; null when it names none. */
    @JvmField
    var linkNewsId: Long? = null
    /** The page the link came from. */
    @JvmField
    var linkPageId: String? = null
}
