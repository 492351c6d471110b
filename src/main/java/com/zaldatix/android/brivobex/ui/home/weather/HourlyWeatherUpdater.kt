/*
 * Lays out the hourly temperature chart. Up to 24 forecast entries become `HourPoint`s, placed one
 * item width apart and set at heights scaled between the adjusted lowest and highest temperature.
 * The hottest point sets the top of the fill gradient. In right-to-left layouts the first 24
 * entries are reversed, so the "now" label sits on the last point instead of the first. An empty
 * list leaves the chart untouched.
 */
package com.zaldatix.android.brivobex.ui.home.weather

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import chart.HourPoint
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.weather.data.WeatherInfo
import metrics.DimensionUtils
import kotlin.math.roundToInt

class HourlyWeatherUpdater(private val activity: WeatherDetailActivity, private val weatherPoints: List<WeatherInfo>) {
    fun update() {
        val binding = activity.binding
        var weatherList = weatherPoints
        if (weatherList.isNotEmpty()) {
            var max = Int.MIN_VALUE
            var min = Int.MAX_VALUE
            var maxIndex = 0
            var index = 0
            val view = binding.hourWeatherView
            val list = view.points
            list.clear()
            // Points are 76dp apart, starting after a 10dp inset. So centres fall at 48dp, 124dp,
            // 200dp and so on.
            val unit = DimensionUtils.dp(76)
            var x = DimensionUtils.dp(10).toFloat()
            view.itemWidth = unit.toFloat()
            var currentTime = 0
            if (view.rtl) {
                // After reversal the earliest hour is last, so that index gets the "now" label.
                weatherList = weatherList.take(24).reversed()
                currentTime = weatherList.size - 1
            }

            // Only the first 24 hourly points are shown
            for (data in weatherList) {
                if (index > 23) break

                val value = data.main?.temp?.roundToInt() ?: 0
                val label = if (index == currentTime) view.context.getString(R.string.Weather_Date_Now) else data.hourForPush
                val point = HourPoint(label, data.resId, value)
                // The strict comparison makes `maxIndex` the first point with the highest
                // temperature.
                if (value > max) {
                    max = value
                    maxIndex = index
                }
                if (value < min) {
                    min = value
                }

                point.x = view.itemWidth / 2 + x
                x += view.itemWidth
                list.add(point)
                index++
            }

            max += 2
            // A lowest temperature of 0 or 1 is not pushed below zero
            min = if (min < 0 || min >= 2) min - 2 else 0

            val size = max - min
            var i = 0
            list.forEach {
                // The hottest point reaches the top and the coldest the bottom. For example, with
                // min 8 and size 14, a temperature of 20 gives y = chartHeight/7 + topPadding.
                it.y = binding.hourWeatherView.chartHeight - (1f * (it.temp - min)) / size * binding.hourWeatherView.chartHeight + binding.hourWeatherView.topPadding

                if (i == maxIndex) {
                    // The shade runs from the peak's y down to 200dp and is clamped beyond both
                    // ends.
                    val gradient = LinearGradient(0F, it.y, 0F, DimensionUtils.dp(200).toFloat(),
                        ContextCompat.getColor(view.context, R.color.hour_weather_top_shadow), ContextCompat.getColor(view.context, R.color.hour_weather_bottom_shadow), Shader.TileMode.CLAMP)
                    binding.hourWeatherView.shaderPaint.shader = gradient
                }
                i++
            }
            // The cache is marked valid while a redraw is still requested, then layout and an
            // invalidate are posted.
            binding.hourWeatherView.needsRedraw = true
            binding.hourWeatherView.cacheValid = true
            binding.hourWeatherView.requestLayout()
            binding.hourWeatherView.postInvalidate()
        }
    }
}
