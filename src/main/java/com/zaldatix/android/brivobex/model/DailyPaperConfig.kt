/*
 * Integer switches for how the daily paper is shown, each defaulting to zero, with a readable
 * string form.
 */
package com.zaldatix.android.brivobex.model

class DailyPaperConfig(
    val screenStatus: Int = 0,
    val lightScreen: Int = 0,
    val needSound: Int = 0,
    val needVivrate: Int = 0,
    val maskReturnKey: Int = 0,
    val closePopWindow: Int = 0,
    val useAc: Int = 0
) {

    /**
     * Written out because this is a plain class rather than a data class, so the inherited
     * toString would give only the class name and hash code.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DailyPaperConfig(")
        sb.append("screenStatus:").append(screenStatus)
        sb.append(", lightScreen=").append(lightScreen)
        sb.append(", needSound=").append(needSound)
        sb.append(", needVivrate=").append(needVivrate)
        sb.append(", maskReturnKey=").append(maskReturnKey)
        sb.append(", closePopWindow=").append(closePopWindow)
        sb.append(",useAc=").append(useAc)
        sb.append(")")
        return sb.toString()
    }
}
