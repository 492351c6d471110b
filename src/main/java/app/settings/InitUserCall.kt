package app.settings

import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.InitType

/** The session init request under the name logout calls it by. */
internal fun NewsApiService.initUser(type: InitType) = initSessionRx(type)
