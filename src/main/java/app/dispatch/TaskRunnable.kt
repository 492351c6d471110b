package app.dispatch

import androidx.emoji2.text.n_2
import androidx.lifecycle.r_2
import app.binding.NoAdBinding
import app.cards.PreferenceNewsFragment
import app.home.MainLocalFragment
import app.home.ShowCurWeatherCoroutine
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1nSDK
import java.util.Arrays

/**
 * Task一元化Runnable
 * */
class TaskRunnable(val obj: Any, val case: Int) : Runnable {

    override fun run() {
        // The case number picks the action, and obj is cast to the type that case expects, so a
        // mismatched case and object fail with ClassCastException.
        when (case) {
            0 -> {
                n_2.e(obj)
                // n_2.e() 不会正常返回
                throw NullPointerException()
            }
            1 -> {
                val target = obj as k2.p_2
                target.V = true
                target.s()
            }
            2 -> (obj as q2.x_2).Z = true
            3 -> {
                val target = obj as f4.w_2
                target.l.start()
                target.g(target.u, 2000L)
            }
            4 -> {
                val tracker = obj as o4.n_2
                // The outer lock is held while the inner one is taken, so the flags in b are
                // cleared and d is set as one step under tableTracker's lock, and h is closed only
                // after that.
                synchronized(tracker.l) {
                    tracker.g = false
                    val tableTracker = tracker.i
                    synchronized(tableTracker) {
                        Arrays.fill(tableTracker.b, false)
                        tableTracker.d = true
                    }
                    tracker.h?.close()
                }
            }
            5 -> AFb1vSDK.e(obj as AFd1nSDK)
            6 -> {
                val target = obj as v8.d_2
                // target.b() runs only while k9.a_2.b reports false for this class; any Throwable
                // goes to k9.a_2.a instead of escaping run().
                if (!k9.a_2.b(v8.d_2::class.java)) {
                    try {
                        target.b()
                    } catch (e: Throwable) {
                        k9.a_2.a(e, v8.d_2::class.java)
                    }
                }
            }
            7 -> {
                (obj as NoAdBinding).targetView.I()
            }
            8 -> {
                val fragment = obj as MainLocalFragment
                qq.g_2.c(r_2.a(fragment), null, 0, ShowCurWeatherCoroutine(fragment, null), 3)
            }
            9 -> {
                val block = obj as PreferenceNewsFragment
                block.reportVisibleItems()
            }

            else -> {
                val indicator = obj as om.a_2

                // 添加和删除dot布局
                if (indicator.n.size < indicator.z!!.count) {
                    // For example, count 5 with 3 views gives two calls, a(0) and a(1); the
                    // argument is the loop index, not the final position.
                    for (delta in 0 until indicator.z!!.count - indicator.n.size) {
                        indicator.a(delta)
                    }
                } else if (indicator.n.size > indicator.z!!.count) {
                    // f() is called once for each surplus view, so 5 views against a count of 3
                    // means two calls.
                    for (delta in 0 until indicator.n.size - indicator.z!!.count) {
                        indicator.f()
                    }
                }

                indicator.e()

                // This runs only after the view count has been brought to z's count, so every
                // remaining view gets the same w value.
                for (view in indicator.n) {
                    om.d_2.a(view, indicator.w.toInt())
                }

                // The attach object from b() is handed to z before its position is set to z.a()
                // with offset 0.0f.
                if (indicator.z!!.c()) {
                    indicator.z!!.e()
                    val attach = indicator.b()
                    indicator.z!!.d(attach)
                    attach.b(indicator.z!!.a(), 0.0f)
                }
            }
        }
    }

}
