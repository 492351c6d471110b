package com.zaldatix.android.brivobex.ui.comment

/** Callback that does nothing. */
internal object EmptyLambda : () -> Unit {
    /**
     * Has no side effects, so it may be invoked any number of times.
     */
    override fun invoke() {
    }
}
