/*
 * A CardView that stores one touch callback, taking a flag and a count, which setOnTouchCall
 * replaces on each call.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class CustomCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    private var touchCallback: ((Boolean,count:Int) -> Unit)? = null

    fun setOnTouchCall(call: (Boolean,count:Int) -> Unit) {
        this.touchCallback = call
    }
}
