package com.zaldatix.android.brivobex.ui.settings

import app.city.TopicsAdapter

/** Shows these topic names in place of the current ones; null empties the list. */
fun TopicsAdapter.submit(topics: List<String>?) {
    topicsData.clear()
    topics?.let { topicsData.addAll(it) }
    notifyDataSetChanged()
}

/** Removes the topic's row, if it is shown. */
fun TopicsAdapter.deleteTopic(topic: String) {
    val index = topicsData.indexOf(topic)
    if (index >= 0) {
        topicsData.removeAt(index)
        notifyItemRemoved(index)
    }
}
