/*
 * A floating view that the user can drag inside its parent and that snaps to the nearer side when
 * released. onTouchEvent records the parent size and the touch point on down. On move, it shifts x
 * and y by the raw finger delta, clamped to the parent bounds. On up, it either reports a click
 * through onClickLister or animates x to the left or right edge.
 */
package com.zaldatix.android.brivobex.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.sqrt

class DragFloatView : FrameLayout {
    private var parentHeight = 0
    private var parentWidth = 0
    private var lastTouchX = 0
    private var lastTouchY = 0
    private var dragging = false
    /**
     * Must be assigned before the first ACTION_UP that counts as a click, or accessing it throws.
     */
    lateinit var onClickLister: () -> Unit

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                dragging = false
                // Stops the parent from taking over the gesture, such as a scroll, while the view
                // is being moved.
                parent.requestDisallowInterceptTouchEvent(true)
                lastTouchX = rawX
                lastTouchY = rawY
                if (parent != null) {
                    parentHeight = (parent as ViewGroup).height
                    parentWidth = (parent as ViewGroup).width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val wasDragging = dragging
                // A drag needs a parent size from ACTION_DOWN, because the clamping below relies
                // on it.
                dragging = parentHeight > 0 && parentWidth != 0
                val dx = rawX - lastTouchX
                val dy = rawY - lastTouchY
                // Movements shorter than 10px are not treated as a drag
                if (sqrt((dy * dy + dx * dx).toDouble()).toInt() < 10) {
                    dragging = wasDragging
                } else {
                    var newX = x + dx
                    var newY = y + dy
                    // With parentWidth 1080 and width 120, newX is held between 0 and 960; newY is
                    // held between 0 and parentHeight - height in the same way.
                    if (newX < 0) {
                        newX = 0f
                    } else if (newX > parentWidth - width) {
                        newX = (parentWidth - width).toFloat()
                    }
                    if (newY < 0) {
                        newY = 0f
                    } else if (newY + height > parentHeight) {
                        newY = (parentHeight - height).toFloat()
                    }
                    x = newX
                    y = newY
                    lastTouchX = rawX
                    lastTouchY = rawY
                    x
                    y
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release without dragging counts as a click only while the view rests exactly
                // at the left or right edge.
                if (!dragging && (x == 0f || x == (parentWidth - width).toFloat())) {
                    onClickLister.invoke()
                    return false
                }
                isPressed = false
                // The finger's raw position picks the side. On the right, xBy moves the view by
                // the gap to parentWidth - width; for example, from x 500 with the widths above,
                // it moves 460. Both sides animate for 500 ms with deceleration.
                if (rawX >= parentWidth / 2) {
                    animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                        .xBy((parentWidth - width).toFloat() - x)
                        .start()
                } else {
                    val start = ObjectAnimator.ofFloat(this, "x", x, 0f)
                    start.setInterpolator(DecelerateInterpolator())
                    start.setDuration(500)
                    start.start()
                }
            }

        }
        return true
    }
}
