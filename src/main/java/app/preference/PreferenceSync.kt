package app.preference

import app.settings.InterestsViewModel

/** Uploads the locally stored preferred categories (the interests screen's sync). */
object PreferenceSync {
    fun syncCategories() = InterestsViewModel.syncCategory(null)
}
