package chart

/**
 * One day of the seven-day weather chart. lowY and highY are the fractions from the top of the
 * chart where its low and high temperatures are drawn.
 */
class DayPoint(val label: String, val resId: Int, val minTemp: Int, val maxTemp: Int) {
    var lowY: Double = 0.0
    var highY: Double = 0.0

    /** The high temperature, drawn above the bar. */
    val topText: String
        get() = "$maxTemp°"

    /** The low temperature, drawn below the bar. */
    val bottomText: String
        get() = "$minTemp°"
}
