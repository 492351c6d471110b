package app.startup2

import app.util.LoginUtil
import com.zaldatix.android.brivobex.model.NewsSession
import com.tencent.mmkv.MMKV

object NetworkUtils {

    var session: NewsSession = NewsSession.getInstance()

    suspend fun await() {
        LoginUtil.cleanTaldaVan()
    }

    /**
     * Any exception while reading the stored flag is reported as false.
     */
    fun isFirstInteractBooted(): Boolean {
        return try {
            MMKV.l().b("first_interact_booted", false)
        } catch (ex: Exception) {
            ex.toString()
            false
        }
    }

}
