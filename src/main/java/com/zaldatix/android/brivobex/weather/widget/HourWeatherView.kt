package com.zaldatix.android.brivobex.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import chart.HourPoint

import com.zaldatix.android.brivobex.R

import metrics.DimensionUtils

/**
 * The hourly temperature chart of the weather detail screen. HourlyWeatherUpdater fills points
 * (each with its x and y already placed), sets shaderPaint's gradient and asks for a redraw. Each
 * point shows its label and icon above the curve and its temperature on the curve; the area under
 * the curve is filled with shaderPaint.
 */
class HourWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val points = arrayListOf<HourPoint>()

    /** Width of one hour's slot. */
    var itemWidth = DimensionUtils.dp(76).toFloat()

    /** Height of the band the curve moves in, and the space above it for the label and icon. */
    val chartHeight = DimensionUtils.dp(60).toFloat()
    val topPadding = DimensionUtils.dp(96).toFloat()

    var rtl = layoutDirection == LAYOUT_DIRECTION_RTL

    /** Fill under the curve. */
    val shaderPaint = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }

    /** needsRedraw renders the points again into the cached bitmap; cacheValid allows the cache. */
    var needsRedraw = true
    var cacheValid = false

    private var cacheBitmap: Bitmap? = null
    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = DimensionUtils.dp(2).toFloat()
        color = ContextCompat.getColor(context, R.color.hour_weather_top_shadow)
    }
    private val labelPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        color = ContextCompat.getColor(context, R.color.weather_txt)
    }
    private val tempPaint = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        color = ContextCompat.getColor(context, R.color.weather_txt)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // As wide as the slots need (so a scrolling parent can scroll it), as tall as the chart
        // with room for the labels above and the temperatures below.
        val w = if (points.isEmpty()) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            (itemWidth * points.size + DimensionUtils.dp(20)).toInt()
        }
        val h = (topPadding + chartHeight + DimensionUtils.dp(40)).toInt()
        setMeasuredDimension(w, h)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty() || width <= 0 || height <= 0) return
        try {
            var bitmap = cacheBitmap
            if (!cacheValid || needsRedraw || bitmap == null ||
                bitmap.width != width || bitmap.height != height
            ) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.TRANSPARENT)
                drawChart(Canvas(bitmap))
                cacheBitmap = bitmap
                needsRedraw = false
            }
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun drawChart(canvas: Canvas) {
        val bottom = topPadding + chartHeight + DimensionUtils.dp(40)
        val line = Path()
        val area = Path()
        points.forEachIndexed { index, point ->
            if (index == 0) {
                line.moveTo(point.x, point.y)
                area.moveTo(point.x, bottom)
                area.lineTo(point.x, point.y)
            } else {
                line.lineTo(point.x, point.y)
                area.lineTo(point.x, point.y)
            }
        }
        area.lineTo(points.last().x, bottom)
        area.close()
        canvas.drawPath(area, shaderPaint)
        canvas.drawPath(line, linePaint)

        val iconSize = DimensionUtils.dp(28)
        points.forEach { point ->
            // The label at the top of the slot, the icon under it, the temperature above the dot.
            canvas.drawText(point.label, point.x, DimensionUtils.dp(20).toFloat(), labelPaint)
            if (point.resId != 0) {
                ContextCompat.getDrawable(context, point.resId)?.let { icon ->
                    val left = (point.x - iconSize / 2f).toInt()
                    val top = DimensionUtils.dp(32)
                    icon.setBounds(left, top, left + iconSize, top + iconSize)
                    icon.draw(canvas)
                }
            }
            canvas.drawText("${point.temp}°", point.x, point.y - DimensionUtils.dp(8), tempPaint)
            canvas.drawCircle(point.x, point.y, DimensionUtils.dp(3).toFloat(), linePaint)
        }
    }
}
