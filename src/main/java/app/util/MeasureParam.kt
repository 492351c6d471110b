/*
 * Holds text measuring inputs; line multiplier defaults 1.0, letter spacing 0.01.
 */
package app.util

data class MeasureParam(
    val textSize: Float,
    val width: Int,
    val lineSpace: Float,
    val lineMulti: Float = 1.0f,
    val letterSpace: Float = 0.01f
)
