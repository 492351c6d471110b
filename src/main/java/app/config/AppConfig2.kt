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

    private const val KEY_PRIMARY_CARD_COLOR = "key_election_primary_card_color"
    private const val KEY_SECONDARY_CARD_COLOR = "key_election_secondary_card_color"

    /**
     * The colour resource of the election cards' first and second card when one is stored; null
     * keeps the layout's own colours.
     */
    fun getPrimaryCardColor(): String? = readCardColor(KEY_PRIMARY_CARD_COLOR)

    fun getSecondaryCardColor(): String? = readCardColor(KEY_SECONDARY_CARD_COLOR)

    private fun readCardColor(key: String): String? = try {
        MMKV.defaultMMKV().decodeString(key)?.takeIf { it.isNotEmpty() }
    } catch (e: Exception) {
        e.toString()
        null
    }
}
