package app.media2

import app.follow.FollowFragment

/** The follow page's log tag (DeepLinkInitializer's result callback names it). */
val FollowFragment.Companion.TAG: String
    get() = "FollowFragment"
