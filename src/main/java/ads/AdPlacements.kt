package ads

/**
 * The reward placements, in the order the reward grants know them.
 */
object AdPlacements {
    @JvmField
    val REWARD_PLACEMENTS = listOf(AdManager.rewardAd.placementId, AdManager.taskAd.placementId)

    /** Index of the placement among the reward placements, or -1. */
    @JvmStatic
    fun indexOf(placement: String?): Int = if (placement == null) -1 else REWARD_PLACEMENTS.indexOf(placement)
}
