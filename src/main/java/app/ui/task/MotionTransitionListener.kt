package app.ui.task

import androidx.constraintlayout.motion.widget.MotionLayout

internal class MotionTransitionListener : MotionLayout.h_2 {
    override fun a() {

    }

    override fun b(layout: MotionLayout?, endId: Int) {
        // The scene is rebuilt only on reaching the end state. Posting defers it until after the
        // current transition callback returns.
        if (null != layout && endId == layout.endState) {
            layout.post{
                //end State刷新
                layout.rebuildScene()
            }
        }
    }


    override fun c() {
    }

    override fun d() {

    }
}
