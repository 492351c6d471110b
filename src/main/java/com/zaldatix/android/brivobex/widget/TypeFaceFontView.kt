/*
 * Draws a horizontal capsule slider with fontCount discrete levels: a faint track, optional reduce
 * and enlarge icons at the ends, tick dots, a progress fill and a round thumb. It reports the
 * chosen level through the listener. The init block reads the styleable attributes and builds
 * every Paint. Nothing draws or responds to touch until setFontSelection has run: it builds the
 * track and icon rectangles and stepWidth from the current viewWidth and viewHeight, then places
 * the thumb through moveThumbTo. onDraw renders the static layer once into cacheBitmap and then
 * draws only the progress and thumb on each frame. onSizeChanged clears the geometry and the cache
 * and rebuilds them once a listener is stored.
 */
package com.zaldatix.android.brivobex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.zaldatix.android.brivobex.R
import app.ui.task.IndexSelectListener as SelectFontListener
import app.util.NewsUiUtils
import kotlin.math.min

/**
 * 自定义 View：字体大小调节滑块
 * 包含轨道、进度、圆点、滑块、图标以及触摸交互逻辑。
 */
class TypeFaceFontView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    // region 几何尺寸成员变量

    // 视图总宽度与高度
    private var viewWidth = NewsUiUtils.dpToPx(200)
    private var viewHeight = NewsUiUtils.dpToPx(48)

    // 轨道圆角半径（默认为高度的一半，实现胶囊形状）
    private var cornerRadius = viewHeight / 2

    // 垂直方向上的中心 Y 坐标
    private var centerY = viewHeight / 2

    // endregion

    // region Paint 对象

    private var trackPaint: Paint? = null      // 轨道背景画笔
    private var progressPaint: Paint? = null   // 进度条画笔
    private var dotPaint: Paint? = null        // 刻度圆点画笔
    private var thumbPaint: Paint? = null      // 滑块外环画笔
    private var thumbInnerPaint: Paint? = null // 滑块内部实心画笔

    // endregion

    // region 元素位置矩形成员变量

    // 轨道浅色背景
    private var trackRect: RectF? = null

    // 当前进度覆盖色
    private var progressRect: RectF = RectF()

    // 减小字体图标
    private var reduceIcon: Bitmap? = null

    // 减小字体图标矩形
    private var reduceRect: RectF? = null

    // 位图绘制专用 Paint
    private var bitmapPaint = Paint()

    // 放大字体图标
    private var enlargeIcon: Bitmap? = null

    // 放大字体图标矩形
    private var enlargeRect: RectF? = null

    // 滑块中心坐标描点
    private var thumbCenter: PointF = PointF()

    // endregion

    // region 状态与配置变量

    // 字体大小等级数量
    private var fontCount = 9

    // 当前所在档位
    private var currentIndex = 0

    // 每个档位平分后的步长像素值 (Step 1|2|3...)
    private var stepWidth: Float = 0f

    // 底轨指示点直径 大小
    private var dotSize = NewsUiUtils.dpToPx(8)

    // 滑块拖动按钮直径
    private var thumbSize = NewsUiUtils.dpToPx(40)

    // 缩小与放大图标尺寸
    private var reduceIconSize = NewsUiUtils.dpToPx(14)
    private var enlargeIconSize = NewsUiUtils.dpToPx(20)

    // 左小 A 右大 A 显示开关 (属性值为 0 时显示)
    private var showIcons = true

    // 字体选择监听
    private var selectFontListener: SelectFontListener? = null

    // 点击视觉触发颜色状态 正常 / 激活
    private var thumbColorNormal = 0
    /**
     * These pairs are set once in init; onTouchEvent copies either the pressed or the normal pair
     * into thumbPaint and thumbInnerPaint.
     */
    private var innerColorNormal = 0
    private var thumbColorPressed = 0
    private var innerColorPressed = 0

    // 静态背景层（轨道、图标、刻度点）的 Bitmap 缓存
    private var cacheBitmap: Bitmap? = null

    // endregion

    init {
        // 根据 XML 布局解析注入自定义属性值
        if (context != null) {
            // The getters below read by raw position in the TypeFaceFontView styleable array, so
            // the attribute order declared there decides which value each call receives.
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TypeFaceFontView, 0, 0
            ).apply {
                try {
                    // 提取所有相关属性配置
                    thumbSize = getDimension(13, NewsUiUtils.dpToPx(40))
                    // shadowColor is used only for the thumb's shadow layer.
                    val shadowColor = getColor(12, (0x1a000000))
                    thumbColorNormal = getColor(
                        8,
                        ContextCompat.getColor(context, R.color.white)
                    )
                    innerColorNormal = getColor(
                        11,
                        ContextCompat.getColor(context, R.color.c5)
                    )
                    thumbColorPressed = getColor(
                        9,
                        ContextCompat.getColor(context, R.color.c5)
                    )
                    innerColorPressed = getColor(
                        10,
                        ContextCompat.getColor(context, R.color.white)
                    )
                    dotSize = getDimension(2, NewsUiUtils.dpToPx(8))
                    val dotColor = getColor(
                        1,
                        ContextCompat.getColor(context, R.color.c2)
                    )
                    val trackColor = getColor(
                        0,
                        ContextCompat.getColor(context, R.color.c2)
                    )
                    val progressColor = getColor(
                        4,
                        ContextCompat.getColor(context, R.color.c3)
                    )
                    reduceIconSize = getDimension(5, NewsUiUtils.dpToPx(14))
                    enlargeIconSize = getDimension(3, NewsUiUtils.dpToPx(20))
                    fontCount = getInteger(7, 9)
                    // Icons show when this attribute is 0 or absent, because the default is 0; any
                    // other value hides them and changes how the dots are laid out in onDraw.
                    showIcons = getInt(6, 0) == 0

                    // 根据属性配置初始化各个 Paint
                    trackPaint = Paint().apply {
                        this.color = trackColor
                        // Alpha is set after color because setColor also replaces the alpha
                        // channel; in the reverse order this alpha would be lost.
                        alpha = 5
                        isAntiAlias = true
                    }
                    progressPaint = Paint().apply {
                        color = progressColor
                        isAntiAlias = true
                    }
                    dotPaint = Paint().apply {
                        color = dotColor
                        alpha = 20
                        isAntiAlias = true
                    }
                    thumbPaint = Paint().apply {
                        color = thumbColorNormal
                        isAntiAlias = true
                        // Blur radius 4dp, shifted 2dp downward, so the thumb casts a shadow below
                        // itself.
                        setShadowLayer(NewsUiUtils.dpToPx(4), 0f, NewsUiUtils.dpToPx(2), shadowColor)
                    }
                    thumbInnerPaint = Paint().apply {
                        color = innerColorNormal
                        isAntiAlias = true
                    }
                    bitmapPaint.apply {
                        isFilterBitmap = true
                        isAntiAlias = true
                    }
                } finally {
                    // Runs in finally so the TypedArray is returned even if a getter throws.
                    recycle()
                }
            }
        }
    }

    // region 内部刷新与更新逻辑

    /**
     * 将滑块移动到指定索引处
     * @param index 要去往的字体档位点
     */
    fun moveThumbTo(index: Int) {
        // Kept so onSizeChanged can restore the same level after rebuilding the geometry.
        currentIndex = index
        val rect = progressRect
        // left and top stay at 0 from RectF(), so the fill always starts at the view's left edge
        // and spans its full height.
        rect.bottom = viewHeight.toFloat() // 确保进度矩形尺寸纵向吃满
        if (index == 0) {
            rect.right = 0f
            thumbCenter.y = centerY.toFloat()
            // With progress width 0, the thumb sits at the centre of the capsule's left rounded
            // cap.
            thumbCenter.x = centerY.toFloat() // 偏于最左边初始位置
        } else {
            if (index == fontCount - 1) {
                // The last level fills the whole track, so the thumb lands at trackRect.right -
                // cornerRadius, the centre of the right cap.
                rect.right = trackRect!!.right // 碰触到区段尽头
            } else {
                // Adding cornerRadius puts the thumb centre exactly on tick i. For example, left
                // 40, step 70, radius 72 and index 2 give right 252 and thumb x 180, which equals
                // 40 + 2*70. Any index other than 0 needs trackRect and reduceRect, so it requires
                // setFontSelection to have built them.
                rect.right = reduceRect!!.left + index * stepWidth + cornerRadius
            }
            thumbCenter.y = centerY.toFloat()
            thumbCenter.x = progressRect.right - cornerRadius // 把滑块放在右进度边缘
        }
    }

    /**
     * 由外部容器主动调用，设置当前档位
     * @param fontIndex 字体档次
     * @param selectFontListener 设置变化响应回调
     */
    fun setFontSelection(fontIndex: Int, selectFontListener: SelectFontListener) {
        val tempRect = trackRect
        // Geometry is built on the first call and rebuilt when the view size changes, from
        // whatever viewWidth and viewHeight hold at that moment. Before onMeasure has run, these
        // are still the 200dp x 48dp defaults.
        if (tempRect == null) { // 初始化加载贴图
            // The track covers the whole view.
            trackRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()) // 外圈框

            // 拿到原始图标并转换为 Bitmap
            AppCompatResources.getDrawable(context, R.drawable.icon_typeface_reduce)?.run {
                // If a drawable cannot be loaded, the method returns here without storing the
                // listener or invalidating.
                reduceIcon = toBitmap() ?: return
                // The reduce icon sits 16dp from the left and is vertically centred. Its left edge
                // is the x origin for stepWidth, the tick dots and the touch slots.
                reduceRect = RectF(
                    NewsUiUtils.dpToPx(16).toFloat(), // 左距
                    (viewHeight - reduceIconSize) / 2f,
                    NewsUiUtils.dpToPx(16) + reduceIconSize,
                    (viewHeight - reduceIconSize) / 2f + reduceIconSize
                )
            } ?: return

            AppCompatResources.getDrawable(context, R.drawable.icon_typeface_enlarge)?.run {
                enlargeIcon = toBitmap() ?: return
                // The enlarge icon is mirrored, with its right edge 16dp from the view's right
                // edge.
                enlargeRect = RectF(
                    (viewWidth - NewsUiUtils.dpToPx(16) - enlargeIconSize).toFloat(), // 右对齐距离
                    (viewHeight - enlargeIconSize) / 2f,
                    (viewWidth - NewsUiUtils.dpToPx(16) - enlargeIconSize).toFloat() + enlargeIconSize,
                    ((viewHeight - enlargeIconSize) / 2f + enlargeIconSize)
                )
            } ?: return

            // 计算相邻档位之间的步长
            stepWidth = (viewWidth - 2 * reduceRect!!.left) / (fontCount - 1).toFloat()

            // The step above splits the span from reduceRect.left to viewWidth - left into
            // fontCount - 1 gaps; width 600, left 48 and 9 levels give (600 - 96) / 8 = 63. The
            // radius and vertical centre are reset to half the current height so the capsule
            // follows the size.
            val tempSize = viewHeight / 2f
            thumbCenter.x = tempSize
            thumbCenter.y = tempSize
            cornerRadius = tempSize
            centerY = tempSize

            // This must come after reduceRect, stepWidth and cornerRadius are set, because
            // moveThumbTo reads all of them.
            moveThumbTo(fontIndex)
        } else {
            // 已初始化过，直接移动滑块
            moveThumbTo(fontIndex)
        }

        // The listener is stored only here; onSizeChanged uses its presence to know that geometry
        // exists to rebuild.
        this.selectFontListener = selectFontListener
        invalidate()
    }

    // endregion

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 所有的绘制依赖底层状态已经齐备
        val trackPT = trackPaint ?: return
        val dotPT = dotPaint ?: return
        val trackRect = trackRect ?: return
        val reduceIcon = reduceIcon ?: return
        val reduceRect = reduceRect ?: return
        val enlargeIcon = enlargeIcon ?: return
        val enlargeRect = enlargeRect ?: return

        var bitmap = cacheBitmap
        if (bitmap == null) { // 首次绘制时把静态层画到缓存位图中
            // The bitmap is sized to the laid-out width and height. onSizeChanged sets the cache
            // back to null, so it is recreated at the new size.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap = bitmap
            bitmap?.let {
                val tempCanvas = Canvas(it)
                // 画出轨道背景
                tempCanvas.drawRoundRect(trackRect, cornerRadius.toFloat(), cornerRadius.toFloat(), trackPT)

                if (showIcons) { // 条件渲染加减符号
                    tempCanvas.drawBitmap(reduceIcon, null, reduceRect, bitmapPaint)
                    tempCanvas.drawBitmap(enlargeIcon, null, enlargeRect, bitmapPaint)
                }

                // 绘制刻度圆点
                if (showIcons) {
                    // With icons, only the inner levels 1 to fontCount - 2 get dots, because the
                    // icons mark the two ends; 9 levels give 7 dots.
                    for (i in 1 until fontCount - 1) {
                        tempCanvas.drawCircle(
                            reduceRect.left + i * stepWidth,
                            centerY.toFloat(),
                            dotSize / 2,
                            dotPT
                        )
                    }
                } else {
                    // Without icons, all fontCount dots are drawn. The end dots sit at the reduce
                    // icon's centre and its mirror, width - centerX, and the inner dots sit at
                    // left + i * stepWidth.
                    for (i in 0 until fontCount) {
                        if (i == 0) { // 首尾圆点与图标中心对齐
                            tempCanvas.drawCircle(reduceRect.centerX(), centerY.toFloat(), dotSize / 2, dotPT)
                        } else if (i == fontCount - 1) {
                            tempCanvas.drawCircle(width - reduceRect.centerX(), centerY.toFloat(), dotSize / 2, dotPT)
                        } else {
                            tempCanvas.drawCircle(
                                reduceRect.left + i * stepWidth,
                                centerY.toFloat(),
                                dotSize / 2,
                                dotPT
                            )
                        }
                    }
                }
                // On the first frame the freshly filled cache is drawn right away; later frames
                // take the else branch.
                canvas.drawBitmap(it, 0f, 0f, null as Paint?)
            }
        } else {
            // 已有缓存底图，直接绘制
            canvas.drawBitmap(bitmap, 0f, 0f, null as Paint?)
        }

        // 绘制当前进度条
        canvas.drawRoundRect(
            progressRect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            progressPaint!!
        )

        // 绘制滑块外圈与内芯
        canvas.drawCircle(thumbCenter.x, centerY.toFloat(), thumbSize / 2, thumbPaint!!)
        // The inner core uses dotSize, so the thumb's centre matches the size of the tick dots.
        canvas.drawCircle(thumbCenter.x, centerY.toFloat(), dotSize / 2, thumbInnerPaint!!)
    }

    /**
     * wrap_content falls back to the 200dp x 48dp defaults. UNSPECIFIED keeps whatever viewWidth
     * and viewHeight already hold, which after an earlier pass may be the previous size. For
     * example, AT_MOST with 150dp available and a 200dp default gives 150dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // AT_MOST 时取默认尺寸与可用尺寸中的较小值，EXACTLY 时取给定尺寸
        viewWidth = when (widthMode) {
            MeasureSpec.UNSPECIFIED -> viewWidth
            MeasureSpec.AT_MOST -> min(viewWidth, widthSize.toFloat())
            else -> widthSize.toFloat()
        }

        viewHeight = when (heightMode) {
            MeasureSpec.UNSPECIFIED -> viewHeight
            MeasureSpec.AT_MOST -> min(viewHeight, heightSize.toFloat())
            else -> heightSize.toFloat()
        }

        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        // Before setFontSelection has stored a listener, only the new size is recorded, and the
        // first setFontSelection builds from it.
        val listener = selectFontListener ?: return
        // 尺寸变化后重新计算几何与静态缓存
        trackRect = null
        // Clearing trackRect forces the full rebuild branch, and clearing the cache forces the
        // static layer to be redrawn at the new size.
        cacheBitmap = null
        setFontSelection(currentIndex, listener)
    }

    /**
     * 触摸处理
     * 根据触摸位置计算档位，回调监听并切换滑块颜色。
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        // reduceRect exists only after setFontSelection has loaded both icons.
        reduceRect ?: return false // 尚未初始化时不响应触摸

        val x = event.x
        var selectIndex = 0
        // Slot boundaries lie halfway between adjacent dots. Using the example numbers (left 48,
        // step 63): x < 79.5 maps to 0, x in (79.5, 142.5] maps to 1, and so on.
        if (x >= reduceRect!!.left + stepWidth / 2) { // 第一个档位左侧的区域都算作索引 0
            // The loop looks for the half-step band containing x. When x lies past the last band
            // (beyond left + (fontCount - 1.5) * step), nothing matches and the check below maps
            // it to the last level; with left 48, step 63 and 9 levels, x 590 exceeds 520.5 and
            // gives 8.
            for (i in 0 until fontCount) {
                if (i + 1 < fontCount &&
                    x > reduceRect!!.left + stepWidth / 2 + i * stepWidth &&
                    x <= reduceRect!!.left + stepWidth / 2 + (i + 1) * stepWidth
                ) { // 截断它的横向坐标划到相应的槽里
                    selectIndex = i + 1
                    break
                }
            }
            if (selectIndex == 0) {
                selectIndex = fontCount - 1
            }
        }
        // This runs for every event, including move, up and cancel, so the listener can receive
        // the same index several times during one gesture.
        moveThumbTo(selectIndex)
        selectFontListener?.onIndexSelected(selectIndex)

        // 按下或移动时使用按压颜色，其余情况恢复正常颜色
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                thumbPaint?.color = thumbColorPressed
                thumbInnerPaint?.color = innerColorPressed
            }
            else -> {
                thumbPaint?.color = thumbColorNormal
                thumbInnerPaint?.color = innerColorNormal
            }
        }
        postInvalidate()
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }
}
