package app.homevideo

import java.util.Objects

/**
 * Every instance equals every other VideoAdItem, since there is no per-item field to compare.
 */
class VideoAdItem : VideoListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoAdItem) {
            return false
        }
        // positionId is always null
        return Objects.equals(null, null)
    }

    override fun hashCode(): Int {
        // hashCode is the same for all instances, matching equals.
        return Objects.hashCode(null)
    }

    override fun toString(): String {
        return "VideoAdItem(positionId=" + null + ')'
    }
}
