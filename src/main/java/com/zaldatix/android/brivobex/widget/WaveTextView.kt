/*
 * Draws its text one character at a time, shifting each glyph vertically by its entry in
 * charOffsets. It runs one endlessly repeating ValueAnimator per character, handing each frame to
 * WaveTextAnimatorListener together with the view and that character's index. All animators are
 * built and started once in init from the text present then. Detaching from the window cancels
 * them.
 */
package com.zaldatix.android.brivobex.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.task.WaveTextAnimatorListener

class WaveTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AppCompatTextView(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs:AttributeSet?):this(context, attrs, 0)

    @JvmField
    val charOffsets = ArrayList<Float>()
    @JvmField
    val animators = ArrayList<ValueAnimator>()

    companion object{
        const val INITIAL_OFFSET = 0
    }

    init {
        // Creates one offset slot per character of the initial text; later text changes do not
        // resize the list.
        text.forEach { _ ->
            charOffsets.add(INITIAL_OFFSET.toFloat())
        }

        text.forEachIndexed { index, _ ->
            val times = arrayListOf<Float>()
            times.add(INITIAL_OFFSET.toFloat())
            // For character k the keyframes are 0 followed by text.length + 1 values in which only
            // position k + 1 is -20. For "abc" and k = 1 this gives 0, 0, -20, 0, 0, so the
            // characters rise upward in turn.
            for (i in 0..text.length){
                if (index == i){
                    times.add(-20f)
                }else{
                    times.add(INITIAL_OFFSET.toFloat())
                }
            }

            // create an animation
            val animator = ValueAnimator.ofFloat(*(times.toFloatArray()))

            // adjust the speed
            animator.duration = 200L * (text.lastIndex)
            // repeat
            animator.repeatCount = ValueAnimator.INFINITE

            // set listener that listens to frame updates
            animator.addUpdateListener(WaveTextAnimatorListener(this, index))
            animators.add(animator)
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach {
            it.cancel()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val color = textColors.defaultColor
        val paint = paint
        paint.color = color

        val originalText = text.toString()

        var xStart = paddingLeft.toFloat()
        var yStart = baseline.toFloat()
        canvas.save()
        originalText.forEachIndexed { index, c ->
            val t = c.toString()
            val length = paint.measureText(t)
            // Characters without an offset entry, such as those added after init, are drawn on the
            // baseline.
            val y1 = yStart + charOffsets.getOrElse(index) { INITIAL_OFFSET.toFloat() }
            canvas.drawText(t, xStart, y1 , paint)
            xStart += length
        }
        canvas.restore()
    }

    /** Each character's vertical offset, as the wave animators write it. */
    val values: ArrayList<Float>
        get() = charOffsets
}
