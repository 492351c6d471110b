package com.zaldatix.android.brivobex.model

import vd.b_2

/**
 * An empty tag and zero followTime are used when a value is not supplied.
 */
class UserNewsTag (

    @b_2("tag")
    val tag: String = "",

    @b_2("follow_time")
    val followTime: Long = 0
)
