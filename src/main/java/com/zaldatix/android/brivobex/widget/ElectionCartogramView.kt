package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zaldatix.android.brivobex.model.election.ElectionVoteResult
import com.zaldatix.android.brivobex.model.election.ElectoralCollegeVote

/**
 * Electoral college map as a tile cartogram: one tile per state, in the order of the result's
 * list, blue where the Democratic votes lead, red where the Republican votes lead, grey otherwise.
 */
class ElectionCartogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val columns = 11
    private val gap = resources.displayMetrics.density * 2
    private val tilePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()
    private var votes: List<ElectoralCollegeVote> = emptyList()

    fun setData(result: ElectionVoteResult?) {
        votes = result?.list ?: emptyList()
        contentDescription = result?.title
        requestLayout()
        invalidate()
    }

    private fun rows(): Int = (votes.size + columns - 1) / columns

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val tile = (width - paddingLeft - paddingRight) / columns.toFloat()
        val height = (tile * rows()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tile = (width - paddingLeft - paddingRight) / columns.toFloat()
        textPaint.textSize = tile / 3
        votes.forEachIndexed { index, vote ->
            val left = paddingLeft + (index % columns) * tile
            val top = paddingTop + (index / columns) * tile
            rect.set(left + gap / 2, top + gap / 2, left + tile - gap / 2, top + tile - gap / 2)
            tilePaint.color = when {
                vote.demVotes > vote.repVotes -> DEM_COLOR
                vote.repVotes > vote.demVotes -> REP_COLOR
                else -> TIE_COLOR
            }
            canvas.drawRoundRect(rect, gap, gap, tilePaint)
            val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(vote.state, rect.centerX(), baseline, textPaint)
        }
    }

    private companion object {
        val DEM_COLOR = Color.rgb(0x1A, 0x6A, 0xD8)
        val REP_COLOR = Color.rgb(0xD8, 0x2A, 0x2A)
        val TIE_COLOR = Color.rgb(0x9E, 0x9E, 0x9E)
    }
}
