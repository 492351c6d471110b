package com.zaldatix.android.brivobex.model

/**
 * The obj_type of an item from the server: a news article, a user post, a discussion, a video.
 */
enum class ObjTypeEnum(val type: Int) {
    New(0),
    Post(1),
    Discuss(2),
    Video(3)
}
