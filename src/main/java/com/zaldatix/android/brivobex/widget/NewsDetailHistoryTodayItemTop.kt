/*
 * NewsDetailHistoryTodayItemTop inflates a small top row. setNewsInfo fills in the item's month
 * and day and points the report icon at LikeShareView.helper.report, tagged "NewsList".
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LinearImageTextBinding
import app.util.DateHelper
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News

class NewsDetailHistoryTodayItemTop(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val binding: LinearImageTextBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_top_news_detail_history_today, this, false)
        addView(view)
        binding = LinearImageTextBinding.bind(view)
    }

    fun setNewsInfo(news: News) {
        binding.tvDayTime.text = DateHelper.formatMonthDay(context, news.dayTime)
        // Each call replaces the listener, so a tap reports the item passed most recently.
        binding.ivHistoryReport.setOnDebouncedClickListener { LikeShareView.helper.report(binding.root.context, news, "NewsList") }
    }
}
