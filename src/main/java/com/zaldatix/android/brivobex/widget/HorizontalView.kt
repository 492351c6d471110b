package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A LinearLayout holding horizontally paged or scrolled content inside a vertical list: once a
 * drag turns out horizontal, the parents are asked not to take the gesture.
 */
class HorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        keepHorizontalDrag(this, ev, touchSlop)
        return super.dispatchTouchEvent(ev)
    }

    internal companion object {
        private val downPoints = HashMap<Int, FloatArray>()

        /** Shared by HorizontalView and HRecyclerView. */
        fun keepHorizontalDrag(view: android.view.View, ev: MotionEvent, touchSlop: Int) {
            val key = System.identityHashCode(view)
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downPoints[key] = floatArrayOf(ev.x, ev.y)
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val down = downPoints[key] ?: return
                    val dx = abs(ev.x - down[0])
                    val dy = abs(ev.y - down[1])
                    if (dy > touchSlop && dy > dx) {
                        // A vertical drag belongs to the list around this view.
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    downPoints.remove(key)
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
}
