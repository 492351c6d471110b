/*
 * Declares two compile-time Int constants, and JvmName keeps the Java facade class named
 * FavorNewsEventKt.
 */
@file:JvmName("FavorNewsEventKt")

package com.zaldatix.android.brivobex.core.eventbus

const val FAVOR_ACTION_FROM_DETAIL = 1
const val FAVOR_ACTION_FROM_MANAGER = 2
