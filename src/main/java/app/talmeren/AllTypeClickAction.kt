/*
 * Click handler that reports "all" plus the stored type to the popup's listener, then closes the
 * popup.
 */
package app.talmeren

import android.view.View

class AllTypeClickAction(private val popup: SafetyTypePopup, private val type: String) : (View) -> Unit {
    override fun invoke(it: View) {
        popup.selectListener?.invoke("all", type, false)
        popup.dismiss()
    }
}
