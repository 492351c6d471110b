package com.zaldatix.android.brivobex.ui.task.points

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.city.BonusPointAdapter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.task.pagedListScreen
import points.BonusPointViewModel

/**
 * The history of points earned and spent, page by page.
 */
class BonusPointsActivity : AppCompatActivity() {

    private val viewModel by viewModels<BonusPointViewModel>()
    private val adapter = BonusPointAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = pagedListScreen(getString(R.string.social_points_history)) {
            if (viewModel.hasMore) viewModel.loadData()
        }
        list.adapter = adapter
        viewModel.pageData.observe(this) { items ->
            adapter.items = ArrayList(items)
            adapter.notifyDataSetChanged()
        }
        viewModel.loadData()
    }
}
