package com.zaldatix.android.brivobex.ui.election

import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.google.gson.reflect.TypeToken

/**
 * Fixes the generic argument of TypeToken to ElectionCandidate in a named subclass.
 */
class ElectionCandidateTypeToken : TypeToken<ElectionCandidate>()
