package app.config

import com.tencent.mmkv.MMKV

/**
 * App settings given by the server with the user: whether the election features are on ("1").
 */
object AppConfig2 {
    private const val KEY_ELECTION_FLAG = "key_election_flag"

    /** Prefix of the locally kept revenue keys. */
    private const val KEY_PREFIX = "app_config"

    fun setElectionFlag(flag: String?) {
        try {
            MMKV.defaultMMKV().encode(KEY_ELECTION_FLAG, flag.orEmpty())
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun isElectionEnabled(): Boolean = try {
        MMKV.defaultMMKV().decodeString(KEY_ELECTION_FLAG, "") == "1"
    } catch (e: Exception) {
        e.toString()
        false
    }

    @JvmStatic
    fun getKeyPrefix(): String = KEY_PREFIX
}
