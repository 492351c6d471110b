package com.zaldatix.android.brivobex.model

import vd.b_2

/**
 * Only mediaId carries the "media_id" key annotation; name has none.
 */
data class NewUserMedia(
    @b_2("media_id") val mediaId: Int,
    val name: String,
)
