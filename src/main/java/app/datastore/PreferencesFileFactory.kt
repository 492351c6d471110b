/*
 * Builds the store file under filesDir, so a delegate named "settings" maps to
 * datastore/settings.preferences_pb.
 */
package app.datastore

import android.content.Context
import java.io.File

class PreferencesFileFactory(val context: Context, val delegate: PreferencesDataStoreDelegate) :
    () -> File {
    override fun invoke(): File {
        return File(context.applicationContext.filesDir, "datastore/${delegate.name}.preferences_pb")
    }
}
