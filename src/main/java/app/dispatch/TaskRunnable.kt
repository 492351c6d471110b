package app.dispatch

import androidx.lifecycle.lifecycleScope
import app.binding.NoAdBinding
import app.binding.targetView
import app.cards.PreferenceNewsFragment
import app.home.MainLocalFragment
import app.home.ShowCurWeatherCoroutine
import kotlinx.coroutines.launch

/**
 * Task一元化Runnable
 * */
class TaskRunnable(val owner: Any, val case: Int) : Runnable {

    override fun run() {
        // The case number picks the action, and owner is cast to the type that case expects, so a
        // mismatched case and object fail with ClassCastException.
        when (case) {
            7 -> {
                (owner as NoAdBinding).targetView.transitionToEnd()
            }
            8 -> {
                val fragment = owner as MainLocalFragment
                fragment.lifecycleScope.launch { ShowCurWeatherCoroutine(fragment).run() }
            }
            9 -> {
                val fragment = owner as PreferenceNewsFragment
                fragment.reportVisibleItems()
            }
        }
    }

}
