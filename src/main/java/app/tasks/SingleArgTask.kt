package app.tasks

import androidx.lifecycle.lifecycleScope
import app.home.MainLocalFragment
import app.home.ShowCurWeatherCoroutine
import kotlinx.coroutines.launch


/**
 * Runnable that performs one of several actions, chosen by [kind], on the captured [ownerRef].
 */
class SingleArgTask(
    @JvmField val ownerRef: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val fragment = ownerRef as MainLocalFragment
                fragment.lifecycleScope.launch {
                    ShowCurWeatherCoroutine(fragment).run()
                }
            }
        }
    }
}
