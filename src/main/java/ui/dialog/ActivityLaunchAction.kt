/*
 * Function object that runs a DelUserContentJob for the host dialog inside the host activity's
 * lifecycle scope.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityLaunchAction(val host: CommentActionDialog) : () -> Unit {
    override fun invoke() {
        host.requireActivity().lifecycleScope.launch { DelUserContentJob(host).run() }
    }
}
