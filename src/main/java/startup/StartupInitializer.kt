package startup

import android.app.Application

/** The app's start-up step for code that runs before the app was opened: AppInitializer.setup. */
object StartupInitializer {
    fun initialize(application: Application) = AppInitializer.setup(application)
}
