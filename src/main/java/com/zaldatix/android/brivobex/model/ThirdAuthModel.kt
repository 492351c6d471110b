/*
 * Holds an optional name and avatar with an Int type, plus Facebook and Google constants.
 */
package com.zaldatix.android.brivobex.model

data class ThirdAuthModel(val name: String?, val avatar: String?, val type: Int)

const val FACEBOOK = 2

const val GOOGLE = 3
