package app.config

import com.google.gson.Gson
import com.jalvator.ads.admanager.wf.CloudSmithV2Bean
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

    /** The ad SDK's try-layer state of one level of a placement's network, kept as JSON; null when none. */
    @JvmStatic
    fun getLevelBean(placementId: String?, platformId: Int, level: Int): CloudSmithV2Bean? = try {
        MMKV.defaultMMKV().decodeString(levelKey(placementId, platformId, level))
            ?.let { Gson().fromJson(it, CloudSmithV2Bean::class.java) }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun putLevelBean(placementId: String?, platformId: Int, level: Int, bean: CloudSmithV2Bean) {
        MMKV.defaultMMKV().encode(levelKey(placementId, platformId, level), Gson().toJson(bean))
    }

    private fun levelKey(placementId: String?, platformId: Int, level: Int) =
        "key_try_layer_${placementId}_${platformId}_$level"
}
