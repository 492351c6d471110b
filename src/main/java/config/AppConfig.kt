package config

import app.net.errors.UserSession
import app.util.DateHelper
import com.tencent.mmkv.MMKV
import dialog.PersonalizeGuideDialog

/** What the main screen's startup queue asks about the user's set-up. */
object AppConfig {

    /** True once the user has chosen at least one interest category. */
    fun isPersonalized(): Boolean = try {
        UserSession.getPreferenceCategoryIds().isNotEmpty()
    } catch (e: Exception) {
        e.toString()
        false
    }

    /**
     * The personalize guide is offered to users without interests, once, and not on the day of
     * install (a failed read of the install time counts as not today).
     */
    fun shouldShowPersonalizeGuide(): Boolean {
        if (isPersonalized() || PersonalizeGuideDialog.hasShown()) return false
        val firstOpen = try {
            MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        return !DateHelper.isToday(firstOpen)
    }
}
