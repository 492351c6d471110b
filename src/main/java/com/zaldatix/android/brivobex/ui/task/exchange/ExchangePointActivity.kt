package com.zaldatix.android.brivobex.ui.task.exchange

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.city.ExchangeAdapter
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.task.pagedListScreen

/**
 * The records of points redeemed for goods, page by page.
 */
class ExchangePointActivity : AppCompatActivity() {

    private val viewModel by viewModels<ExchangeRecordViewModel>()
    private val adapter = ExchangeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = pagedListScreen(getString(R.string.social_redeem_records)) {
            if (viewModel.hasMore) viewModel.loadData()
        }
        list.adapter = adapter
        viewModel.pageData.observe(this) { items ->
            adapter.mItems = ArrayList(items)
            adapter.notifyDataSetChanged()
        }
        viewModel.loadData()
    }
}
