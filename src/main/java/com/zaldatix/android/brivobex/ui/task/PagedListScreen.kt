package com.zaldatix.android.brivobex.ui.task

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The screen of a points list: a title bar that closes the screen on tap, and the list below it,
 * which asks for the next page when scrolled to its end.
 */
internal fun Activity.pagedListScreen(title: String, onLoadMore: () -> Unit): RecyclerView {
    val density = resources.displayMetrics.density
    val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    val titleView = TextView(this).apply {
        text = "‹  $title"
        textSize = 18f
        gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener { finish() }
    }
    val list = RecyclerView(this).apply {
        layoutManager = LinearLayoutManager(this@pagedListScreen)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    onLoadMore()
                }
            }
        })
    }
    root.addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    setContentView(root)
    return list
}
