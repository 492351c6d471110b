/*
 * Reads whether all tasks are done, then hides the dot when they are and shows it when they are
 * not.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import android.view.View
import app.binding.ActivityNewsDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.task.coroutines.allTaskDone

suspend fun dotVisibilityLoader(binding: ActivityNewsDetailBinding) {
    val isAllTaskDone = allTaskDone()
    // allTaskDone runs on the caller's dispatcher; only the view update is moved to the main
    // thread, where views must be touched.
    withContext(Dispatchers.Main) {
        if (isAllTaskDone) {
            binding.ivDot.visibility = View.GONE
        } else {
            binding.ivDot.visibility = View.VISIBLE
        }
    }
}
