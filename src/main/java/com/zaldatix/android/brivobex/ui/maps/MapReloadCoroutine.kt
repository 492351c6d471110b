/*
 * A reload only refreshes the activity's VIP card.
 */
package com.zaldatix.android.brivobex.ui.maps

class MapReloadCoroutine(
    private val activity: SafetyMapActivity
) {
    suspend operator fun invoke() {
        activity.updateVipCard()
    }
}
