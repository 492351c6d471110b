/*
 * Event that pairs an Int id with a FollowSource value.
 */
package com.zaldatix.android.brivobex.core.eventbus

import app.election.detail.FollowSource

class CandidateFollowUpdateEvent(val id: Int, val from: FollowSource) {
}
