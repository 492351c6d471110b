/*
 * Integer codes for UpdateVersion's update method, reminder and force fields, plus a bundle key
 * name.
 */
@file:JvmName("UpdateVersionKt")

package com.zaldatix.android.brivobex.network.rsp

const val UPDATE_TYPE_GP = 1
const val UPDATE_TYPE_APP = 2

const val REMIND_TYPE_APP = 0
const val REMIND_TYPE_WEB = 1
const val REMIND_TYPE_GP = 2

const val FORCE_TYPE_NONE = 0
const val FORCE_TYPE_FULL = 1

const val BUNDLE_KEY_TITLE = "bundle_key_title"
