package app.election.detail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ElectionCandidateDetailBinding
import app.selnetix.TrackingEvent

import com.zaldatix.android.brivobex.model.election.ElectionCandidate
import com.zaldatix.android.brivobex.model.election.ElectionCandidateDetail

/**
 * The head of a single candidate's page: name, party and description, as text rows
 * in the item's vertical layout. Tapping it hands the candidate to onClickLister.
 */
class CandidateDetailHolder(
    val binding: ElectionCandidateDetailBinding,
    val onClickLister: (View, Any?, TrackingEvent?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(candidate: ElectionCandidate, detail: ElectionCandidateDetail) {
        val root = binding.root
        root.removeAllViews()
        val name = detail.name.ifEmpty { candidate.name }
        val party = detail.party.ifEmpty { candidate.party }
        listOf(name, party, detail.desc)
            .filter { it.isNotEmpty() }
            .forEach { text ->
                root.addView(TextView(root.context).apply { this.text = text })
            }
        root.setOnClickListener { onClickLister(it, candidate, null) }
    }
}
