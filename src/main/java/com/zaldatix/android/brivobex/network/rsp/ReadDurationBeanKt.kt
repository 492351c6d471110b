/*
 * Turns second counts into hour/minute labels, dropping leftover seconds: 5400 gives 1H30M.
 */
package com.zaldatix.android.brivobex.network.rsp

fun Long.formatSeconds(): String {
    val hour = this / 3600
    val min = this % 3600 / 60
    return if (hour > 0) {
        "${hour}H${min}M"
    } else {
        "${min}M"
    }
}

fun Long.formatHours(): String {
    val hour = this / 3600
    return "${hour}H"
}
