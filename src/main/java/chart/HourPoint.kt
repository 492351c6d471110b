package chart

/**
 * One hour of the hourly weather chart: its label, icon and temperature, and where it is drawn.
 */
class HourPoint(val label: String, val resId: Int, val temp: Int) {
    var x: Float = 0f
    var y: Float = 0f
}
