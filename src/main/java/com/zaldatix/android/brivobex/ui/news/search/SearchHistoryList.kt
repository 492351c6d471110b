package com.zaldatix.android.brivobex.ui.news.search

import app.city.SearchHistoryAdapter

/** Shows this list of history keywords (the adapter's list is replaced, then redrawn). */
fun SearchHistoryAdapter.setHistoryList(list: List<String>) {
    mKeyList.clear()
    mKeyList.addAll(list)
    notifyDataSetChanged()
}
