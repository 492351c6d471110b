package app.base

import androidx.core.view.doOnPreDraw
import com.zaldatix.android.brivobex.core.eventbus.AddAppShortCutEvent
import com.zaldatix.android.brivobex.ui.MainActivity

class ShortcutEventHandler(val activity: MainActivity) : (AddAppShortCutEvent) -> Unit {
    override fun invoke(event: AddAppShortCutEvent) {
        // The prompt is the system's own: the queue's placeholder slot is freed so the next popup follows.
        activity.dialogQueue.current = null
        // Waits for the first pre-draw, then a further 1000 ms, before revealing.
        activity.binding.root.doOnPreDraw { activity.binding.root.postDelayed(DelayedRevealAction(activity), 1000) }
    }
}
