package util

import app.util.BlockUserHelper

/** The media whose pushes are not shown: those the user blocked. */
object MediaBlacklist {
    fun isBlocked(mediaId: Int): Boolean = BlockUserHelper.isMediaBlocked(mediaId)
}
