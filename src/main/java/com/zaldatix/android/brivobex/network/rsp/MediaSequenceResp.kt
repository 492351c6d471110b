/*
 * Three distinct integer constants, 1 to 3, named as media filter modes.
 */
package com.zaldatix.android.brivobex.network.rsp

const val SHOW_FILTER_MEDIA_MODE_GN = 1

const val SHOW_FILTER_MEDIA_MODE_COUNTRY = 2

const val SHOW_FILTER_MEDIA_MODE_SHOW_ALL = 3
