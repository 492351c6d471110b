package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import yd.a_2

/**
 * Fixes the generic argument of a_2 to ElectionCandidate in a named subclass.
 */
class ElectionCandidateTypeToken : a_2<ElectionCandidate>()
