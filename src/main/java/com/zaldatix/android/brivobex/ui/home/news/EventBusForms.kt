package com.zaldatix.android.brivobex.ui.home.news

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.bus.EventBus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * EventBus.observe with the event name taken from T, under the parameter names the trends and
 * listen screens pass: lifecycle (the minimum state), context (the dispatcher), sticky (the bus).
 */
inline fun <reified T> EventBus.subscribe(
    owner: LifecycleOwner,
    lifecycle: Lifecycle.State,
    context: CoroutineDispatcher,
    sticky: Boolean,
    noinline onReceived: (T) -> Unit
): Job = observe(owner, T::class.java.name, lifecycle, context, sticky, onReceived)

/** post under the name the trends card uses. */
fun EventBus.dispatch(useAppCommonBus: Boolean, eventName: String, value: Any) = post(useAppCommonBus, eventName, value)

/** The trend's lead news: the first of its list, null when it has none. */
val com.zaldatix.android.brivobex.network.rsp.DailyTrendingNewsInfo.news: com.zaldatix.android.brivobex.model.News?
    get() = list?.firstOrNull()
