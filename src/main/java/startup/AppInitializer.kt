package startup

import android.app.Application

/**
 * The application's first set-up step, run in onCreate right after MMKV and the locale context.
 * Nothing in the app says what work this step did, so setup does nothing.
 */
object AppInitializer {
    fun setup(application: Application) {
    }
}
