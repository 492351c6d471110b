/*
 * Runs the block-media filter for each received event in a coroutine tied to the fragment's view
 * lifecycle.
 */
package app.news.detail

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.core.eventbus.BlockMediaEvent
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.launch

internal class BlockMediaEventHandler(
    private val fragment: BaseNewsContentFragment<*>,
) : (BlockMediaEvent) -> Unit {
    override fun invoke(event: BlockMediaEvent) {
        // The view lifecycle scope cancels this work once the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            BlockMediaFilterCoroutine(fragment, event)
        }
    }
}
