/*
 * Click handler that sends a category's top category and name to the popup's listener with the VIP
 * flag false, then dismisses the popup.
 */
package app.talmeren

import android.view.View
import com.zaldatix.android.brivobex.network.req.CrimeTopCategory

class CrimeCategoryClickAction(private val popup: SafetyTypePopup, private val category: CrimeTopCategory) : (View) -> Unit {
    override fun invoke(it: View) {
        popup.selectListener?.invoke(category.topCategory, category.name, false)
        popup.dismiss()
    }
}
