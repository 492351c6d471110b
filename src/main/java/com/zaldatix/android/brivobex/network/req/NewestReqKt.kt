/*
 * JvmName makes NewestReqKt the Java class that holds NEED_HOT_FLAG.
 */
@file:JvmName("NewestReqKt")

package com.zaldatix.android.brivobex.network.req

const val NEED_HOT_FLAG = 1
