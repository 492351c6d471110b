/*
 * A Runnable whose type picks the work. Type 0 passes target and delayMillis to g_2.a_2.c. Every
 * other type treats target as a NoticeFragment; when its binding exists, the pager jumps to the
 * first page without animation. Notices are then loaded on the IO dispatcher in the view model's
 * scope, with delayMillis as the argument.
 */
package com.applovin.exoplayer2.task

import androidx.lifecycle.viewModelScope
import com.applovin.exoplayer2.task.g_2
import com.zaldatix.android.brivobex.ui.home.NoticeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DelayedTask(
    @JvmField val target: Any?,
    @JvmField val delayMillis: Long,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> g_2.a_2.c(target as g_2.a_2, delayMillis)
            else -> {
                val fragment = target as NoticeFragment
                val binding = fragment.binding
                // A null binding means the run does nothing.
                if (binding != null) {
                    try {
                        binding.viewPager.setCurrentItem(0, false)
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadNotices(delayMillis)
                        }
                    } catch (e: Exception) {
                        // Only errors from the page switch or the launch call are caught here and
                        // printed. Errors thrown inside loadNotices happen in the coroutine
                        // instead.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
