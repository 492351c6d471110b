/*
 * A Runnable whose type picks one of three actions: type 0, type 1, or any other value. The casts
 * of target and payload change with each action, and a mismatch throws ClassCastException when it
 * runs.
 */
package com.applovin.exoplayer2.task

import com.applovin.exoplayer2.task.g_2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.network.event.RecommendModuleActionEvent
import kotlin.jvm.internal.Ref

class ModuleActionRunnable(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> g_2.a_2.h(target as g_2.a_2, payload as com.applovin.exoplayer2.c.e_2)
            1 -> AudioRendererEventListener.EventDispatcher.c(
                target as AudioRendererEventListener.EventDispatcher,
                payload as Exception
            )
            else -> RecommendModuleActionEvent.onEvent(
                "Detail",
                (target as Ref.ObjectRef<*>).element as String,
                "show",
                payload as News
            )
        }
    }

}
