/*
 * Declares eight compile-time Int constants named FOLLOW_FROM, numbered 1 to 8 with no gaps, and
 * JvmName fixes the Java facade class name as FollowEventKt.
 */
@file:JvmName("FollowEventKt")

package com.zaldatix.android.brivobex.core.eventbus

const val FOLLOW_FROM_LOCAL_LIST = 1
const val FOLLOW_FROM_NEWS_DETAIL = 2
const val FOLLOW_FROM_DISCOVERY = 3
const val FOLLOW_FROM_FOLLOW_LIST = 4
const val FOLLOW_FROM_MEDIA_DETAIL = 5
const val FOLLOW_FROM_SEARCH = 6
const val FOLLOW_FROM_FOLLOWED_MANAGER = 7
const val FOLLOW_FROM_FORYOU_LIST = 8
