package com.zaldatix.android.brivobex.model

/**
 * Login provider codes; the two values must stay distinct.
 */
const val FACEBOOK = 2

const val GOOGLE = 3
