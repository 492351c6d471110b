package app.election.detail

/**
 * Source tag carried by [CandidateFollowUpdateEvent].
 */
enum class FollowSource { FromSummary, FromSingleDetail, FromH2h }
