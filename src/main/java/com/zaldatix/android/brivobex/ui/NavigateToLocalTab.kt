/*
 * Selects the local tab on MainActivity's bottom navigation bar.
 */
package com.zaldatix.android.brivobex.ui

import com.zaldatix.android.brivobex.R

fun navigateToLocalTab(activity: MainActivity) {
    activity.binding.bottomBar.selectedItemId = R.id.navigation_local
}
