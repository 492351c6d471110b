/*
 * One object serves three callback roles. It has no type field, so each interface method always
 * applies its own casts to target and payload, and a wrong pairing throws ClassCastException.
 * onRefresh treats them as a list binding and its fragment, then restarts paging for a
 * swipe-to-refresh.
 */
package com.applovin.exoplayer2.callback

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.NewsListBinding
import app.selnetix.BaseNewsListFragment
import com.applovin.exoplayer2.callback.a_2
import com.applovin.exoplayer2.callback.b_2
import com.applovin.exoplayer2.an_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

class RefreshTaskCallback(
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : p_2.a_2,
    Continuation<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val binding = target as NewsListBinding
        val fragment = payload as BaseNewsListFragment
        // The actionTop control is both hidden and made fully transparent, so it is reset on both
        // properties.
        binding.mainMenu.actionTop.visibility = View.INVISIBLE
        binding.mainMenu.actionTop.alpha = 0f
        // The scroll listener is reset before the next page is requested.
        fragment.scrollListener.reset()
        fragment.loadNextPage()
    }

    override fun invoke(listener: Any) {
        a_2.u(target as b_2.a_2, payload as an_2.a_2, listener as b_2)
    }

    /**
     * The continuation's result is whatever ConfigFetchHandler.e returns for the map payload and
     * the finished task.
     */
    override fun then(task: Task<Any?>): Any? =
        ConfigFetchHandler.e(target as ConfigFetchHandler, payload as Map<*, *>, task)
}
