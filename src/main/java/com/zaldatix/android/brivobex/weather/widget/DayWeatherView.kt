/*
 * Draws a vertical list of daily forecast rows into a cached bitmap, then copies that bitmap onto
 * the view. Each row has a label, a weather icon, low and high temperature text, and a temperature
 * range bar. Changing days does not redraw anything by itself: onDraw rebuilds the bitmap only
 * while needsRedraw is true and otherwise repaints the old one. The day_rtl attribute mirrors the
 * row layout. With autoMeasure on, onMeasure can resize every row so the days split an exact
 * height.
 */
package com.zaldatix.android.brivobex.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import app.base.ColorRes

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.weather.data.WeatherConst

import kotlin.math.min
import kotlin.math.roundToInt

import chart.DayPoint


/**
 * 未来天气相关页面数据展示
 */
class DayWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Rows are drawn top to bottom in list order. Each DayPoint supplies label, resId, topText,
     * bottomText, lowY and highY.
     */
    var days = arrayListOf<DayPoint>()
    private lateinit var mCacheBitMap: Bitmap
    /**
     * Set this to true to request a rebuild. It is cleared after each rebuild and stays true while
     * days is empty.
     */
    var needsRedraw = true
    /**
     * This is the height of one row: row i is centered at dayWidth / 2 + i × dayWidth. onMeasure
     * may replace it.
     */
    private var dayWidth = WidgetDensity.dp2px(52)
    /**
     * Every range bar has this length, whatever the row's data.
     */
    private var maxBarWidth = WidgetDensity.dp2px(78)
    var labelPaint = TextPaint()
    var tempPaint = TextPaint()
    /**
     * These offsets are set from outside. iconOffset is the room kept for the label before the
     * icon, textGap is the room for the low temperature text beside the bar, and rightPadding
     * moves the LTR high text and bar in from the right edge.
     */
    var iconOffset: Float = 0f
    var textGap: Float = 0f
    var mMinTemp: Int = 0
    var mMinTempDate = ""
    var rightPadding: Float = 0f
    var rainDays = 0
    private var rtl = false
    var autoMeasure = false

    init {
        labelPaint.color = ContextCompat.getColor(context, ColorRes.t1)
        labelPaint.isAntiAlias = true
        labelPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
        labelPaint.textAlign = Paint.Align.LEFT
        labelPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tempPaint.color = ContextCompat.getColor(context, ColorRes.t1)
        tempPaint.isAntiAlias = true
        tempPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics)
        tempPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        tempPaint.textAlign = Paint.Align.LEFT
        // day_rtl defaults to false. The attribute array is recycled even if reading fails.
        attrs?.let {
            val mySelf = context.obtainStyledAttributes(it, R.styleable.DayWeatherView)
            try {
                rtl = mySelf.getBoolean(R.styleable.DayWeatherView_day_rtl, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mySelf.recycle()
        }
    }

    /**
     * When weatherUnitF is 0 the stored value is shown unchanged. Otherwise it is converted with
     * (t − 32) × 5 / 9 and rounded, so 50 becomes 10°.
     */
    val minTemp: String
        get() = if (WeatherConst.weatherUnitF == 0) {
            "${mMinTemp}°"
        } else {
            //转换为摄氏度
            "${((mMinTemp - 32) * 5 / 9.0).roundToInt()}°"
        }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (needsRedraw) {
                mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCacheBitMap.eraseColor(Color.TRANSPARENT)
                val cachedCanvas = Canvas(mCacheBitMap)
                // With no days, the method returns after allocating an empty bitmap. Nothing
                // reaches the view canvas and needsRedraw is not cleared.
                if (days.isEmpty()) return
                days.forEachIndexed { index, it ->
                    //定位
                    val itemCenterOffsetY = (dayWidth / 2f) + (index * dayWidth)
                    //日期
                    val canvasPaddingStart = if (rtl) {
                        //是否是RTL
                        width - WidgetDensity.dp2px(16)
                    } else {
                        0f + WidgetDensity.dp2px(16)
                    }
                    //垂直居中
                    var textY = itemCenterOffsetY + WidgetDensity.dp2px(6)
                    // The text baseline sits 6 dp below the row center to roughly center the text.
                    // At density 1 with 52 dp rows, row 2 is centered at 26 + 104 = 130 px, so its
                    // baseline is at 136 px.
                    if (rtl) {
                        //RTL
                        cachedCanvas.drawText(it.label, canvasPaddingStart - labelPaint.measureText(it.label), textY, labelPaint)
                    } else {
                        //LTR
                        cachedCanvas.drawText(it.label, canvasPaddingStart, textY, labelPaint)
                    }
                    //图标
                    val weatherDrawable = ContextCompat.getDrawable(context, it.resId)
                    // The icon is 32 dp square and centered on the row. In LTR it starts 12 dp
                    // after padding + iconOffset; in RTL it ends 12 dp before padding −
                    // iconOffset.
                    var iconLeft = (if (rtl) {
                        canvasPaddingStart - iconOffset - WidgetDensity.dp2px(32) - WidgetDensity.dp2px(12)
                    } else {
                        canvasPaddingStart + iconOffset + WidgetDensity.dp2px(12)
                    }).toInt()
                    weatherDrawable?.setBounds(iconLeft, (itemCenterOffsetY - WidgetDensity.dp2px(16)).toInt(), WidgetDensity.dp2px(32).toInt() + iconLeft, (itemCenterOffsetY + WidgetDensity.dp2px(16)).toInt())
                    weatherDrawable?.draw(cachedCanvas)
                    // RTL reverses the order. The low text goes 16 dp from the left, then the bar
                    // after textGap plus a raw 8 px, then the high text 16 dp past the bar.
                    if (rtl) {
                        //RTL气温
                        cachedCanvas.drawText(it.bottomText, 0f + WidgetDensity.dp2px(16), textY, tempPaint)
                        //RTL气温色块
                        val bgBarLeft = 0f + 8f + WidgetDensity.dp2px(16) + textGap
                        val bgBarRight = bgBarLeft + maxBarWidth
                        drawBar(bgBarLeft, itemCenterOffsetY, bgBarRight, cachedCanvas, it)
                        //RTL最高温度
                        cachedCanvas.drawText(it.topText, bgBarRight + WidgetDensity.dp2px(16), textY, tempPaint)
                    } else {
                        //LTR气温
                        cachedCanvas.drawText(it.topText, width - rightPadding - WidgetDensity.dp2px(16), textY, tempPaint)
                        //LTR气温色块
                        val bgBarRight = width - rightPadding - WidgetDensity.dp2px(8) - WidgetDensity.dp2px(16)
                        // In LTR the bar ends 24 dp in from rightPadding's edge, and the high text
                        // starts 16 dp in from that edge. tempPaint is left-aligned, so the low
                        // text starts textGap + 8 dp before the bar and runs toward it.
                        val bgBarLeft = bgBarRight - maxBarWidth
                        drawBar(bgBarLeft, itemCenterOffsetY, bgBarRight, cachedCanvas, it)
                        //LTR最低温度
                        cachedCanvas.drawText(it.bottomText, bgBarLeft - textGap - WidgetDensity.dp2px(8), textY, tempPaint)
                    }
                }
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                needsRedraw = false
            } else {
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The bar is 4 dp tall with 2 dp corner radii. The colored span covers 1 - lowY to 1 - highY
     * of maxBarWidth (low to high temperature), measured from leftX. For example, 0.25 to 0.75 of 78 dp spans
     * 19.5 to 58.5 dp.
     */
    fun drawBar(leftX: Float, itemCenterY: Float, rightX: Float, cache: Canvas, data: DayPoint) {
        // The same 2 dp radius on all four corners is reused for the background track and for the
        // colored span.
        val clrPaint = Paint()
        val radiiRect = FloatArray(8)
        radiiRect[0] = WidgetDensity.dp2px(2)
        radiiRect[1] = WidgetDensity.dp2px(2)
        radiiRect[2] = WidgetDensity.dp2px(2)
        radiiRect[3] = WidgetDensity.dp2px(2)
        radiiRect[4] = WidgetDensity.dp2px(2)
        radiiRect[5] = WidgetDensity.dp2px(2)
        radiiRect[6] = WidgetDensity.dp2px(2)
        radiiRect[7] = WidgetDensity.dp2px(2)
        //色块背景
        val backgroundPaint = Paint()
        backgroundPaint.color = ContextCompat.getColor(context, ColorRes.c2)
        //色块背景区域
        val bgRect = RectF(leftX, itemCenterY - WidgetDensity.dp2px(2), rightX, itemCenterY + WidgetDensity.dp2px(2))
        //背景Path
        val arcPath_bg = Path()
        arcPath_bg.addRoundRect(bgRect, radiiRect, Path.Direction.CW)
        // The track covers leftX to rightX. The span is measured from leftX with maxBarWidth
        // instead of rightX, so the two line up only when rightX − leftX equals maxBarWidth, as
        // both calls in onDraw pass.
        cache.drawPath(arcPath_bg, backgroundPaint)
        //色块进度
        val rect1 = RectF(((1 - data.lowY) * maxBarWidth).toFloat() + leftX, itemCenterY - WidgetDensity.dp2px(2), leftX + ((1 - data.highY) * maxBarWidth).toFloat(), itemCenterY + WidgetDensity.dp2px(2))
        //色带渐进范围
        clrPaint.shader = LinearGradient(rect1.right, rect1.centerY(), rect1.left, rect1.centerY(), ContextCompat.getColor(context, R.color.day_temp_end), ContextCompat.getColor(context, R.color.day_temp_start), Shader.TileMode.CLAMP)
        //绘制进度Path
        val arcPath = Path()
        // The gradient runs from day_temp_start at the span's left edge to day_temp_end at its
        // right edge.
        arcPath.addRoundRect(rect1, radiiRect, Path.Direction.CW)
        cache.drawPath(arcPath, clrPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With autoMeasure off, normal View measuring applies and dayWidth keeps its 52 dp
        // default.
        if (autoMeasure) {
            var measuredW: Int
            var measuredH: Int
            //宽度：
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // For width, EXACTLY uses the spec, AT_MOST caps it at 75 px, and UNSPECIFIED gives 75
            // px.
            when (widthMode) {
                MeasureSpec.EXACTLY -> measuredW = widthSize
                MeasureSpec.AT_MOST -> measuredW = min(75, widthSize)
                else -> measuredW = 75
            }
            //高度：
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // Under AT_MOST or UNSPECIFIED, the height becomes dayWidth × days.size, so five 156
            // px rows give 780 px; with no days it is 75 px.
            when (heightMode) {
                MeasureSpec.EXACTLY -> {
                    if (days.size > 0) {
                        // Integer division splits an exact height among the rows: 500 px over 7
                        // days gives 71 px rows and leaves 3 px unused. An existing cached bitmap
                        // keeps the old layout until needsRedraw is set.
                        dayWidth = (heightSize / days.size).toFloat()
                    }
                    measuredH = heightSize
                }
                else -> measuredH = if (days.size > 0) (dayWidth * days.size).toInt() else 75
            }
            setMeasuredDimension(measuredW, measuredH)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
