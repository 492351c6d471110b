/*
 * Handles a not-interested event by launching RemoveNoInterestCoroutine in the fragment's view
 * lifecycle scope. The work is therefore cancelled when that view is destroyed.
 */
package app.news.detail

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.NoInterestedEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.launch

class NoInterestedEventHandler(private val fragment: BaseNewsContentFragment<*>) :
    (NoInterestedEvent) -> Unit {
    override fun invoke(event: NoInterestedEvent) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                RemoveNoInterestCoroutine(fragment, event)
            }
        }
    }
