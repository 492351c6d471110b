/*
 * Shows a list of election cartogram rows, each inflated from item_election_cartogram and bound
 * through GuidelineLayoutBinding. Callers fill the public items list directly. Nothing in the
 * adapter calls a notify method, so whoever changes items must notify the adapter for the changes
 * to appear. Each row shows a name and, when vote info is present, the total and two guidelines
 * that divide the row by vote share.
 */
package app.ui.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.election.ElectionCartogramInfo
import app.binding.GuidelineLayoutBinding

class ElectionCartogramAdapter(val onClickLister: (View, Any) -> Unit) : RecyclerView.Adapter<ElectionCartogramAdapter.CartogramViewHolder>() {
    val items = ArrayList<ElectionCartogramInfo>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartogramViewHolder {
        return CartogramViewHolder(
                GuidelineLayoutBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_election_cartogram, parent, false)))
    }

    override fun onBindViewHolder(holder: CartogramViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            subtitleText.text = item.name
            // A row with no info still shows its name, but flRoot is hidden entirely.
            if (item.info == null) {
                flRoot.isVisible = false
            } else {
                flRoot.isVisible = true
                item.info?.apply {
                    titleText.text = "${this.total}"
                    // A zero total would mean dividing by zero below. Instead, both guidelines
                    // collapse to 0 and the row gets a flat background color.
                    if (this.total == 0) {
                        startGuideline.setGuidelinePercent(0f)
                        endGuideline.setGuidelinePercent(0f)
                        flRoot.setBackgroundColor(
                                ContextCompat.getColor(
                                        holder.binding.rootView.context,
                                        R.color.election_republic_nk_70))
                    } else {
                        // The start guideline sits at the demVotes fraction and the end guideline
                        // at the combined fraction. For example, 30 demVotes, 50 repVotes and 100
                        // total put them at 0.3 and 0.8, which leaves the last 0.2 for all other
                        // votes.
                        startGuideline.setGuidelinePercent(this.demVotes * 1.0f / this.total)
                        endGuideline.setGuidelinePercent((this.demVotes + this.repVotes) * 1.0f / this.total)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CartogramViewHolder(val binding: GuidelineLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)
}
