package repository

import com.zaldatix.android.brivobex.model.PushConfig

/**
 * The push strategies the resident push reads, reached as PushRepository.instance.api: the ones the
 * server sent and PushNewsRepository keeps in the push_config table.
 */
class PushRepository private constructor() {
    val api: PushRepository
        get() = this

    suspend fun fetchPushConfig(noticeType: String, pushType: Int): PushConfig? =
        PushNewsRepository().getConfig(noticeType, pushType)

    companion object {
        val instance: PushRepository by lazy { PushRepository() }
    }
}
