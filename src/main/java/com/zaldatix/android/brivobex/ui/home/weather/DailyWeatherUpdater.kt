/*
 * Fills the daily forecast section. The first day's sun times go into three text fields, and each
 * day becomes a `DayPoint` in the chart view. Each point's heights are scaled to the whole
 * period's temperature range, and the summary lines show the coldest day and the rainy-day count.
 * The chart's counters and point list are reset before each fill, but its measured text widths are
 * not.
 */
package com.zaldatix.android.brivobex.ui.home.weather

import chart.DayPoint
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import kotlin.math.roundToInt

class DailyWeatherUpdater(private val dataList: List<WeatherInfo>, private val activity: WeatherDetailActivity) {
    fun update() {
        val binding = activity.binding
        // An empty list leaves these three fields with their earlier text.
        if (dataList.isNotEmpty()) {
            val first = dataList[0]
            binding.pressureText.text = first.sunRiseTime
            binding.visibilityText.text = first.sunSetTime
            binding.humidityText.text = first.sunTime
        }

        val view = binding.dayWeatherView

        val list = dataList
        if (list.isNotEmpty()) {
            var max = Int.MIN_VALUE
            var min = Int.MAX_VALUE
            // Reset first so that repeated calls don't add to earlier rain counts or points.
            view.mMinTemp = 0
            view.mMinTempDate = ""
            view.rainDays = 0
            view.days.clear()
            list.forEachIndexed { index, it ->
                val label = if (index == 0) view.context.getString(R.string.Weather_Date_Today) else view.context.getString(it.showWeekDayResId)
                // A missing `main` block or temperature is charted as 0 degrees.
                val point = DayPoint(label, it.resId, it.main?.tempMin?.roundToInt() ?: 0, it.main?.tempMax?.roundToInt() ?: 0)

                if (it.weather?.isRainDay() == true) {
                    view.rainDays++
                }

                if (point.maxTemp > max) {
                    max = point.maxTemp
                }
                // The strict comparison keeps the earliest date when several days share the lowest
                // minimum.
                if (point.minTemp < min) {
                    min = point.minTemp
                    view.mMinTemp = min
                    view.mMinTempDate = it.currentDate
                }
                view.days.add(point)
            }

            // Two degrees of margin at each end. For example, a highest max of 20 and a lowest min
            // of 10 become 22 and 8, giving a size of 14.
            max += 2
            min -= 2

            val size = max - min
            view.days.forEach {
                // These are fractions of the chart height measured from the top. With the numbers
                // above, a min of 10 gives lowY = 1 − 2/14 ≈ 0.857 and a max of 20 gives highY = 1
                // − 12/14 ≈ 0.143.
                it.lowY = 1 - (1.0 * (it.minTemp - min)) / size.toDouble()
                it.highY = 1 - (1.0 * (it.maxTemp - min)) / size.toDouble()

                // Keep the widest label and temperature texts for layout
                val iconLen = view.labelPaint.measureText(it.label)
                // These widths only grow, so they keep the widest text seen by any earlier fill.
                if (iconLen > view.iconOffset) {
                    view.iconOffset = iconLen
                }
                val textLenOne = view.tempPaint.measureText(it.topText)
                if (textLenOne > view.textGap) {
                    view.textGap = textLenOne
                }
                val textLenTwo = view.tempPaint.measureText(it.bottomText)
                if (textLenTwo > view.rightPadding) {
                    view.rightPadding = textLenTwo
                }
            }
            // Flags the view for a fresh measure and draw, then requests layout and an invalidate
            // from any thread.
            view.needsRedraw = true
            view.autoMeasure = true
            view.requestLayout()
            view.postInvalidate()
        }

        // Runs even for an empty list, showing whatever values the chart view still holds.
        binding.forecastTitleText.text = binding.dayWeatherView.minTemp
        val minDateStr = binding.dayWeatherView.mMinTempDate
        binding.forecastValueText.text = activity.getString(R.string.Weather_Seven_Min, minDateStr)
        binding.windText.text = activity.getString(R.string.Weather_Rain_Day, binding.dayWeatherView.rainDays.toString())
    }
}
