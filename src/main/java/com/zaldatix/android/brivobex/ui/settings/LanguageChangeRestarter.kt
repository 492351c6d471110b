/*
 * Applies a newly chosen language and restarts the app. The locale and the stored language are set
 * first, then cached login and push data are cleared, and last a restart command is posted on the
 * event bus.
 */
package com.zaldatix.android.brivobex.ui.settings

import app.bus.EventBusHolder
import app.language.LocaleManager
import app.net.errors.UserSession
import app.push.PushDataSource
import app.util.AppShortcutHelper
import app.util.LoginUtil
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.core.eventbus.RestartAppCommand

class LanguageChangeRestarter(
    private val activity: SelectLanguageActivity,
    private val language: String
) {
    suspend fun restart() {
        LocaleManager.refreshLocale(activity.applicationContext)
        UserSession.setAppLanguage(language)
        AppShortcutHelper.addAppShortcut(NewsApplication.appContext)
        LoginUtil.cleanData()
        PushDataSource.instance.cleanCache()
        val command = RestartAppCommand()
        EventBusHolder.instance.createBusViewModel()?.post(false, RestartAppCommand::class.java.name, command)
        // The language screen finishes only after the restart command has been posted.
        activity.finish()
    }
}
