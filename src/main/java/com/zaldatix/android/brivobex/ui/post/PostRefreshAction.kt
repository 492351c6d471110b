/*
 * A callback that, when invoked, only scrolls the post screen to the keyboard.
 */
package com.zaldatix.android.brivobex.ui.post

class PostRefreshAction(
    val activity: PostActivity
) : () -> Unit{
    override fun invoke() {
        activity.scrollToKeyboard()
    }
}
