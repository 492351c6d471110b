/*
 * Only onTransitionCompleted does anything. When a MotionLayout reaches its end state, it posts
 * rebuildScene to run after the completion callback returns rather than inside it. The other
 * transition callbacks are intentionally empty.
 */
package app.ui.task

import androidx.constraintlayout.motion.widget.MotionLayout

internal class MotionTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

    }

    override fun onTransitionCompleted(layout: MotionLayout?, endId: Int) {
        if (null != layout && endId == layout.endState) {
            layout.post{
                //end State刷新
                layout.rebuildScene()
            }
        }
    }


    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

    }
}
