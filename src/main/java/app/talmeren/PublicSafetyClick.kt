/*
 * Sends "Public Safety" to the popup's listener, if set, then dismisses the popup.
 */
package app.talmeren

import android.view.View
import kotlin.jvm.functions.Function1

internal class PublicSafetyClick(val dialog: SafetyTypePopup) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.selectListener?.invoke("Public Safety", null, true)
        dialog.dismiss()
    }
}
