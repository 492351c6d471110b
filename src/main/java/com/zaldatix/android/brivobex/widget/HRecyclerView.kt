package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list inside a vertical one: horizontal drags stay with this list, vertical drags go
 * to the parent list.
 */
class HRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        HorizontalView.keepHorizontalDrag(this, ev, touchSlop)
        return super.dispatchTouchEvent(ev)
    }
}
