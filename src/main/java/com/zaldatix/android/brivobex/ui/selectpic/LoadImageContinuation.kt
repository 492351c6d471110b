/*
 * Shows a path list by attaching the activity's path adapter to listOne and replacing that
 * adapter's items.
 */
package com.zaldatix.android.brivobex.ui.selectpic

import android.net.Uri
import app.binding.ListScreenBinding

class LoadImageContinuation(
        private val activity: SelectPicActivity,
        private val pathList: List<Triple<String, Uri, Int>>
) {

    fun applyPathList(): ListScreenBinding {
        val binding = activity.binding
        binding.listOne.adapter = activity.pathAdapter
        activity.pathAdapter.apply {
            // Clearing first means repeated calls show only the latest pathList.
            items.clear()
            items.addAll(pathList)
            notifyDataSetChanged()
        }
        return binding
    }
}
