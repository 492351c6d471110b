package app.binding

import androidx.constraintlayout.motion.widget.MotionLayout

/** The no-ads dialog's binding (dialog_ad_blockads), under the name the dialog's delayed task casts it to. */
typealias NoAdBinding = DialogAdBlockadsBinding

/** The motion layout whose transition the task runs. */
val DialogAdBlockadsBinding.targetView: MotionLayout
    get() = motionSub
