package com.zaldatix.android.brivobex.model.election

/**
 * One row of the electoral-college cartogram: a state name and its votes, or none yet.
 */
class ElectionCartogramInfo(
    val name: String,
    val info: ElectoralCollegeVote?
)
