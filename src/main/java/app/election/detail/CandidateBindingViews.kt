package app.election.detail

import androidx.appcompat.widget.AppCompatTextView
import app.binding.ElectionCandidateBinding

/** The head-to-head card's vote labels under the names the holder uses. */
val ElectionCandidateBinding.tvDemocratVotes: AppCompatTextView
    get() = democratVotesText

val ElectionCandidateBinding.tvDemocratPublicVotes: AppCompatTextView
    get() = democratPublicVotesText

val ElectionCandidateBinding.tvRepublicVotes: AppCompatTextView
    get() = republicVotesText

val ElectionCandidateBinding.tvRepublicPublicVotes: AppCompatTextView
    get() = republicPublicVotesText
