/*
 * A no-argument callback that first logs the block confirmation with the source MediaDetail. It
 * then launches the IO media block in the given lifecycle scope, so the work is cancelled when
 * that lifecycle is destroyed.
 */
package app.util

import app.util.UpEventHelper as Analytics

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class BlockUserTask(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val mediaType: Int
) : Lambda<Unit>(0),
    Function0<Unit> {

    private val from = "MediaDetail"

    override fun invoke() {
        Analytics.reportEventWithValue("BlockPop_Yes_Click", "From", from)
        lifecycleScope.launch {
            blockMediaChangeTask(mediaType)
        }
    }
}
