package app.worker

import com.google.android.gms.common.util.BiConsumer
/* Library internals (Firebase Remote Config), not rebuilt; left out:
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
*/
import app.sqlite.SqlQuery

// Runs one of several small deferred actions, chosen by kind.
class QueryConfigRunnable(
    val owner: Any, val query: Any, val program: Any, val kind: Int
) : Runnable {
    /**
     * Both fields are typed Any, and each branch decides how query and program are cast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = (owner as DbQueryHolder).database
                (query as SqlQuery).getSql()
                (program as ArgumentListHolder).arguments
                callback.onQuery()
            }
            /* Library internals (Firebase Remote Config), not rebuilt; left out:
            else -> ConfigGetParameterHandler.a(
                owner as BiConsumer<String, ConfigContainer>, query as String, program as ConfigContainer
            )
            */
        }
    }
}
