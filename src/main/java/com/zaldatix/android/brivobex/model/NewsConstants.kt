/*
 * Content-type codes kept as top-level constants. The JvmName annotation exposes them to Java as
 * members of NewsKt.
 */
@file:JvmName("NewsKt")

package com.zaldatix.android.brivobex.model

const val CONTENT_TYPE_PURE_TEXT = 1
const val CONTENT_TYPE_IMAGE = 2
const val CONTENT_TYPE_VIDEO_WITH_COVER = 3
const val CONTENT_TYPE_VIDEO_WITHOUT_COVER = 4
const val CONTENT_TYPE_VOICE_WITH_COVER = 5
const val CONTENT_TYPE_VOICE_WITHOUT_COVER = 6
