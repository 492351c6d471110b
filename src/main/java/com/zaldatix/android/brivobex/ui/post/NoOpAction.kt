/*
 * Does nothing when invoked; usable wherever a () -> Unit callback is expected.
 */
package com.zaldatix.android.brivobex.ui.post

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
