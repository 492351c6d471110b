/*
 * Lazily builds one Preferences DataStore per delegate the first time the property is read, using
 * double-checked locking so concurrent readers share one store. Its file path comes from
 * PreferencesFileFactory, which reads this delegate's name.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate(
    val name: String,
    val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    var store: DataStore<Preferences>? = null

    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return store ?: synchronized(lock) {
            // This is re-checked under the lock because another thread may have built the store
            // after the unlocked read; without it, two stores would be made for one file.
            if (store == null) {
                val applicationContext = thisRef.applicationContext
                store = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = PreferencesFileFactory(applicationContext, this)
                )
            }
            store!!
        }
    }
}
