/*
 * Draws a horizontal bar of four gradient segments and marks a fractional progress position on it
 * with a stroked circle. All drawing goes into an offscreen bitmap, which is then copied onto the
 * view canvas. onDraw spaces the segments evenly across the width, minus the room the circle needs
 * at each end, and places the circle from progress. Both caching and measuring follow useCache:
 * when it is on, the size comes from the custom onMeasure and the bitmap is built once.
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
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zaldatix.android.brivobex.R

import kotlin.math.max
import kotlin.math.min


/**
 * 颜色线性渐变
 */
class CqiView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Both drawing and custom measuring depend on this flag. While it is false, onDraw rebuilds
     * mCacheBitMap on every draw instead of reusing the cached one.
     */
    private var useCache: Boolean = false
    /**
     * This is the fill color of the marker circle. 0 is fully transparent in ARGB, so while it
     * stays 0 only the stroke ring shows.
     */
    private var indicatorColor = 0
    /**
     * This is a fraction of the bar. onDraw multiplies it by the bar width, so values outside 0 to
     * 1 put the marker beyond the bar ends.
     */
    private var progress: Float = 0f
    private val maxValue: Int = 250
    private lateinit var mCacheBitMap: Bitmap
    /**
     * This makes the first draw build the bitmap. onDraw clears it after each rebuild.
     */
    private var needsRedraw = true
    private val barHeight = 50f

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            //色块数量
            val colorBarNum = 4
            //圆半径
            val radius = WidgetDensity.dp2px(9)
            //圆描边
            val strokeWidth = WidgetDensity.dp2px(4)
            //色块圆角及半高
            val cornerRadius = WidgetDensity.dp2px(5)
            //背景色块总宽度
            val backBarWidth = width - ((radius + strokeWidth) * 2)
            // Without caching, the bitmap is rebuilt on every draw. With caching, it is rebuilt only
            // on the first draw, while needsRedraw is true. After that, changes to width, height,
            // progress or color do not show until needsRedraw is set to true again.
            if (!useCache || needsRedraw) {
                // Each rebuild allocates a new view-sized bitmap. Bitmap.createBitmap throws when
                // width or height is 0, and the catch at the end swallows that, so a zero-size
                // view draws nothing.
                mCacheBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCacheBitMap.eraseColor(Color.TRANSPARENT)
                val cachedCanvas = Canvas(mCacheBitMap)
                //绘制色块背景
                val backBarW: Double = backBarWidth.toDouble() / colorBarNum
                // Segments are inset radius + strokeWidth from each side so the circle fits at
                // both ends. At density 1 that inset is 13 px, so a 300 px view gives a 274 px bar
                // and four 68.5 px segments. backBarH is the vertical center, and each segment is
                // 2 × cornerRadius tall around it.
                val backBarH = height.toDouble() / 2
                for (index in 0 until colorBarNum) {
                    //背景色带开始和结束颜色
                    var bgBarStartColor: Int
                    var bgBarEndColor: Int
                    //圆角
                    val corners: FloatArray
                    // Each segment ends on the next one's start color, so the four read as one
                    // continuous gradient. The radii are (x, y) pairs for top-left, top-right,
                    // bottom-right and bottom-left, so only the left end of the first segment and
                    // the right end of the last are rounded.
                    when (index) {
                        0 -> {
                            bgBarStartColor = ContextCompat.getColor(context, R.color.aqi_1)
                            bgBarEndColor = ContextCompat.getColor(context, R.color.aqi_2)
                            corners = floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
                        }
                        1 -> {
                            bgBarStartColor = ContextCompat.getColor(context, R.color.aqi_2)
                            bgBarEndColor = ContextCompat.getColor(context, R.color.aqi_3)
                            corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        2 -> {
                            bgBarStartColor = ContextCompat.getColor(context, R.color.aqi_3)
                            bgBarEndColor = ContextCompat.getColor(context, R.color.aqi_4)
                            corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                        }
                        else -> {
                            bgBarStartColor = ContextCompat.getColor(context, R.color.aqi_4)
                            bgBarEndColor = ContextCompat.getColor(context, R.color.aqi_5)
                            corners = floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
                        }
                    }
                    val clrPaint = Paint()
                    val startX = (radius + strokeWidth).toDouble()
                    val bgRect = RectF((index * backBarW + startX).toFloat(), (backBarH - cornerRadius).toFloat(), ((index + 1) * backBarW + startX).toFloat(), (backBarH + cornerRadius).toFloat())
                    clrPaint.shader = LinearGradient(bgRect.left, bgRect.centerY(), bgRect.right, bgRect.centerY(), bgBarStartColor, bgBarEndColor, Shader.TileMode.CLAMP)
                    val arcPath = Path()
                    arcPath.addRoundRect(bgRect, corners, Path.Direction.CW)
                    cachedCanvas.drawPath(arcPath, clrPaint)
                }
                // At density 1 with a 274 px bar, progress 0.5 puts the circle center at 13 + 137
                // = 150 px.
                val progressX = progress * backBarWidth
                val indicatorPaint = Paint()
                indicatorPaint.color = indicatorColor
                indicatorPaint.style = Paint.Style.FILL
                indicatorPaint.isAntiAlias = true
                // The stroke is centered on the circle's edge, so half of it extends beyond
                // radius. It is drawn after the fill so it covers the fill's rim.
                val strokePaint = Paint()
                strokePaint.color = ContextCompat.getColor(context, R.color.aqi_stroke)
                strokePaint.style = Paint.Style.STROKE
                strokePaint.strokeWidth = strokeWidth.toFloat()
                strokePaint.isAntiAlias = true
                cachedCanvas.drawCircle((radius + strokeWidth + progressX).toFloat(), height.toFloat() / 2, radius.toFloat(), indicatorPaint)
                cachedCanvas.drawCircle((radius + strokeWidth + progressX).toFloat(), height.toFloat() / 2, radius.toFloat(), strokePaint)
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
                needsRedraw = false
            } else {
                canvas.drawBitmap(mCacheBitMap, 0f, 0f, null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With useCache on, EXACTLY uses the given size and UNSPECIFIED falls back to 75 px.
        // AT_MOST gives at least 75 px for width but at most 75 px for height, so AT_MOST 40
        // yields 75 wide and 40 tall.
        if (useCache) {
            var measuredW: Int
            var measuredH: Int
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            when (widthMode) {
                MeasureSpec.EXACTLY -> measuredW = widthSize
                MeasureSpec.AT_MOST -> {
                    measuredW = max(75, widthSize)
                }
                else -> measuredW = 75
            }
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            when (heightMode) {
                MeasureSpec.EXACTLY -> measuredH = heightSize
                MeasureSpec.AT_MOST -> {
                    measuredH = min(75, heightSize)
                }
                else -> measuredH = 75
            }
            setMeasuredDimension(measuredW, measuredH)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
