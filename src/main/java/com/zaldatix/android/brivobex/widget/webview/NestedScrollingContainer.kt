package com.zaldatix.android.brivobex.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Vertical container of the article page: the web view (capped at its max height) followed by the
 * paragraph list. It scrolls itself between them; a child scrolls first while it still can.
 */
class NestedScrollingContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), NestedScrollingParent3 {

    /** Marks a listener of the container's scroll. */
    interface Callback

    private val scroller = OverScroller(context)
    private val parentHelper = NestedScrollingParentHelper(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var dragging = false
    private var scrollRange = 0

    init {
        orientation = VERTICAL
    }

    fun getScroller(): OverScroller = scroller

    /** The page was opened to full length ("see full page"). */
    val isExpanded: Boolean
        get() {
            for (i in 0 until childCount) {
                val web = findWebView(getChildAt(i))
                if (web != null) return web.fullPageMode
            }
            return false
        }

    private fun findWebView(view: View): NestedScrollingNewsWebView? {
        if (view is NestedScrollingNewsWebView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each child may be as tall as the container; together they may exceed it.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var total = paddingTop + paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as LayoutParams
            val childHeightSpec = if (lp.height >= 0) {
                MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            } else if (lp.height == LayoutParams.MATCH_PARENT || lp.weight > 0) {
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            }
            val childWidthSpec = getChildMeasureSpec(
                widthMeasureSpec, paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width
            )
            child.measure(childWidthSpec, childHeightSpec)
            total += child.measuredHeight + lp.topMargin + lp.bottomMargin
        }
        scrollRange = max(0, total - height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as LayoutParams
            top += lp.topMargin
            val left = paddingLeft + lp.leftMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            top += child.measuredHeight + lp.bottomMargin
        }
        if (scrollY > scrollRange) scrollTo(0, scrollRange)
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, max(0, min(y, scrollRange)))
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun fling(velocityY: Int) {
        scroller.fling(0, scrollY, 0, velocityY, 0, 0, 0, scrollRange)
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /** The child under the finger, when it can still scroll in the drag direction, keeps the drag. */
    private fun childCanScroll(x: Float, y: Float, direction: Int): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != VISIBLE) continue
            val top = child.top - scrollY
            if (y >= top && y < top + child.height && x >= child.left && x < child.right) {
                return child.canScrollVertically(direction) || findWebView(child)?.canScrollVertically(direction) == true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                dragging = !scroller.isFinished
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastY - ev.y
                if (!dragging && abs(dy) > touchSlop) {
                    val direction = if (dy > 0) 1 else -1
                    val canScroll = if (direction > 0) scrollY < scrollRange else scrollY > 0
                    if (canScroll && !childCanScroll(ev.x, ev.y, direction)) {
                        dragging = true
                        lastY = ev.y
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastY - ev.y
                if (!dragging && abs(dy) > touchSlop) dragging = true
                if (dragging) {
                    scrollBy(0, dy.toInt())
                    lastY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && ev.actionMasked == MotionEvent.ACTION_UP) {
                    tracker.computeCurrentVelocity(1000, maxFling.toFloat())
                    val vy = -tracker.yVelocity.toInt()
                    if (abs(vy) > minFling) fling(vy)
                }
                dragging = false
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    // ---- nested scrolling of the paragraph list ----

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        if (type == ViewCompat.TYPE_TOUCH) scroller.abortAnimation()
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Up: the container scrolls until the list reaches the top. Down: the list scrolls only
        // once the container reached its end.
        val wanted = if (dy > 0) {
            min(dy, scrollRange - scrollY)
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            max(dy, -scrollY)
        } else 0
        if (wanted != 0) {
            scrollBy(0, wanted)
            consumed[1] += wanted
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        val before = scrollY
        scrollBy(0, dyUnconsumed)
        consumed[1] += scrollY - before
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        if (velocityY > 0 && scrollY < scrollRange) {
            fling(velocityY.toInt())
            return true
        }
        return false
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes
}
