/*
 * Handles a chosen language label: when it differs from the label stored in the shared ObjectRef,
 * the ref is updated, the activity's language view shows it, and setLanguage is applied with the
 * activity.
 */
package com.zaldatix.android.brivobex.ui.splash

import app.location.RegionHelper
import com.zaldatix.android.brivobex.R
import kotlin.jvm.internal.Ref.ObjectRef

internal class LanguageSelectionListener(private val languageRef: ObjectRef<String>, private val activity: NewGuideLocationActivity) : ((String) -> Unit) {

    override fun invoke(text: String) {
        // Picking the current label again does nothing, so setLanguage runs only on a real change.
        if (languageRef.element != text) {
            languageRef.element = text
            // These comparisons are evaluated but their results are not used
            if (text == activity.getString(R.string.App_English_Canada) || text == activity.getString(R.string.App_English_US)) {
                RegionHelper.getCountryIso2() == "CA"
            } else if (text != activity.getString(R.string.App_Spanish_US)) {
                text == activity.getString(R.string.App_French_Canada)
            }
            activity.binding.language.text = languageRef.element
            activity.setLanguage(text, activity)
        }
    }
}
