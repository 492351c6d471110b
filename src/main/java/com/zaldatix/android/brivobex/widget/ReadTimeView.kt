/*
 * Draws a bar chart of reading time per month: a column of four right-aligned axis labels, four
 * dashed grid lines, one rounded gradient bar per entry and the month name under each bar.
 * Assigning data does the setup: it picks the scale maxSeconds, builds axisLabels from top to
 * bottom, measures the widest label into labelWidth and invalidates. onDraw then lays everything
 * out from those fields and the view size, and draws nothing while data is empty.
 */
package com.zaldatix.android.brivobex.widget

import app.util.NewsUiUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.ReadMonthDuration
import com.zaldatix.android.brivobex.network.rsp.formatHours
import kotlin.math.ceil

class ReadTimeView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val barPaint = Paint()
    private val barRect = RectF()
    private val gridPaint = Paint()
    private val monthTextPaint = Paint()
    private val axisTextPaint = Paint()
    private val textSize =  NewsUiUtils.dpToPx(14)
    private  var labelWidth = 0f
    private val spacing = NewsUiUtils.dpToPx(4)
    private val horizontalMargin = NewsUiUtils.dpToPx(4)
    private val secondsPerMinute = 60L
    private val secondsPerHour = secondsPerMinute * 60

    private var maxSeconds = 0L
    private var axisLabels: ArrayList<String> = ArrayList()
    private val axisLabelCount = 4

    var data: List<ReadMonthDuration> = emptyList()
        set(value) {
            field = value
            // An empty list (no reading yet) gets the one-hour scale.
            val maxValue = value.maxOfOrNull { it.seconds } ?: 0L
            maxValue.let {
                // For example, a longest month of 4000 s rounds up to 2 hours (7200 s) and then to
                // 3 hours (10800 s); anything under an hour uses the fixed 3600 s scale.
                maxSeconds = if (maxValue < secondsPerHour) {
                    secondsPerHour
                } else {
                    // Round up to whole hours, then to a multiple of three hours so the grid steps stay even
                    var result = ceil(maxValue.toDouble() / secondsPerHour).toLong() * secondsPerHour
                    while ((result / secondsPerHour) % 3 != 0L) {
                        result += secondsPerHour
                    }
                    result
                }

                axisLabels.clear()
                // Labels run from the top line down to 0 in thirds of maxSeconds. The one-hour
                // scale writes minutes, giving 60M, 40M, 20M and 0, while larger scales pass
                // seconds to formatHours, such as 10800, 7200 and 3600 for a 3-hour scale.
                if (maxSeconds == secondsPerHour) {
                    for (i in axisLabelCount - 1 downTo 0) {
                        if (i == 0) {
                            axisLabels.add("0")
                        } else {
                            axisLabels.add("${i * maxSeconds / (axisLabelCount - 1) / secondsPerMinute}M")
                        }
                    }
                } else {
                    for (i in axisLabelCount - 1 downTo 0) {
                        if (i == 0) {
                            axisLabels.add("0")
                        } else {
                            axisLabels.add((i * maxSeconds / (axisLabelCount - 1)).formatHours())
                        }
                    }
                }

                // labelWidth is both the right edge at which onDraw draws the right-aligned labels
                // and the offset where the grid and bars begin.
                axisLabels.maxByOrNull { it.length }?.let { label ->
                    if (label.isNotEmpty()) {
                        labelWidth = axisTextPaint.measureText(label)
                    }
                }

                invalidate()
            }
        }

    init {
        barPaint.shader = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            Color.parseColor("#058CE7"), Color.parseColor("#3CC4FF"),
            Shader.TileMode.CLAMP
        )

        gridPaint.color = ContextCompat.getColor(context, R.color.c4)
        gridPaint.style = Paint.Style.STROKE
        gridPaint.strokeWidth =  NewsUiUtils.dpToPx(1)
        gridPaint.pathEffect =
            DashPathEffect(
                floatArrayOf( NewsUiUtils.dpToPx(3),  NewsUiUtils.dpToPx(3)),
                0f
            )

        monthTextPaint.color = ContextCompat.getColor(context, R.color.t3)
        monthTextPaint.isAntiAlias = true
        monthTextPaint.textSize = textSize

        axisTextPaint.textAlign = Paint.Align.RIGHT
        axisTextPaint.textSize = textSize
        axisTextPaint.isAntiAlias = true
        axisTextPaint.color = ContextCompat.getColor(context, R.color.t3)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) {
            return
        }

        // The plot area is the width left to the right of the label column and its spacing.
        val drawAreaWidth = width - paddingLeft - paddingRight - labelWidth - spacing
        val stickWidth = (drawAreaWidth - horizontalMargin * 2) / (data.size * 1f)
        // Bar space leaves half a text height above the top grid line so the top label fits, plus
        // a month-text row and two spacings below.
        val stickHeight = height - paddingTop - paddingBottom - textSize - spacing * 2 - textSize / 2
        val tickIntervalY = stickHeight / (axisLabelCount - 1)

        val radius =  NewsUiUtils.dpToPx(2)
        // Bars are at most 36dp wide and get narrower when many entries share the width.
        val stickWidthSetting =  NewsUiUtils.dpToPx(36).let {
            if (stickWidth > it)  it else stickWidth
        }

        // The width left after the bars and side margins is split into equal gaps between
        // neighbouring bars.
        val intervalWidth = if (data.size - 1 > 0) {
            (drawAreaWidth - horizontalMargin * 2 - (stickWidthSetting * data.size)) / (data.size - 1)
        } else {
            (drawAreaWidth - horizontalMargin * 2 - stickWidthSetting) / 2
        }
        var xOffset = paddingLeft + labelWidth + spacing + horizontalMargin

        for (i in 0 until axisLabelCount) {
            // Row 0 is the top line at half a text height. Each label's baseline sits a third of
            // the text size below its line so the text appears centred on it.
            val y = i * tickIntervalY +  textSize / 2
            canvas.drawText(axisLabels[i], labelWidth, y +  textSize / 3, axisTextPaint)
            canvas.drawLine(paddingLeft + labelWidth + spacing, y, right - paddingRight.toFloat(), y, gridPaint)
        }

        data.forEachIndexed { _, read ->
            val newStickHeight = if (maxSeconds != 0L) {
                (read.seconds.toFloat() / maxSeconds) * stickHeight
            } else {
                0f
            }
            // Bars grow upward from the bottom grid line, so the top edge is that line minus the
            // bar height.
            val newY = paddingTop + textSize / 2 + stickHeight - newStickHeight
            if (maxSeconds != 0L) {
                barRect.set(
                    xOffset.toFloat(),
                    newY,
                    xOffset + stickWidthSetting.toFloat(),
                    stickHeight + textSize / 2,
                )
                canvas.drawRoundRect( barRect, radius, radius, barPaint)
            }
            val monthShow = read.getMonthShow(context)
            // The month name is centred under its bar by measuring its text width.
            val xMonthOffset = xOffset + (stickWidthSetting - monthTextPaint.measureText(monthShow)) / 2
            canvas.drawText(monthShow, xMonthOffset, stickHeight + spacing + textSize + textSize / 2, monthTextPaint)
            xOffset += stickWidthSetting + intervalWidth
        }
    }
}
