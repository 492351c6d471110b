/*
 * Handles a block-user event by running BlockUserObserverCoroutine for that event inside the
 * fragment's view lifecycle scope.
 */
package app.news.detail

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.BlockUserEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.launch

class BlockUserEventHandler(
    private val fragment: BaseNewsContentFragment<*>
) : (BlockUserEvent) -> Unit {
    override fun invoke(event: BlockUserEvent) {
        // The view lifecycle scope cancels this work once the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            BlockUserObserverCoroutine(fragment, event).run()
        }
    }
}
