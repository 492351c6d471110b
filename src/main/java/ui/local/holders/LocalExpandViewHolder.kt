/*
 * Renders a paging load-state footer row inflated from item_local_expand by toggling the progress
 * bar, error text and retry button from a LoadState. Taps go back through the constructor
 * callback: RetryClickListener sends "retry" with CLICK_EXPAND, and MultiActionClickListener kind
 * 0 sends "location" with CLICK_BOTTOM_LOCATION.
 */
package ui.local.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.binding.LocalExpandBinding
import app.selnetix.TrackingEvent
import com.zaldatix.android.brivobex.R

class LocalExpandViewHolder(
    parent: ViewGroup,
    val onClickLister: (View, Any, TrackingEvent) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_local_expand, parent, false)
) {

    val binding: LocalExpandBinding = LocalExpandBinding.bind(itemView)

    fun bindLoadState(loadState: LoadState) {
        binding.progressBar.isVisible = loadState is LoadState.Loading
        binding.retryButton.isVisible = true
        
        loadState as LoadState.Error
        // The error messages "NextPage" and "empty" act as markers, so all three controls are
        // hidden rather than showing the text.
        if (loadState.error.message == "NextPage") {
            binding.errorMsg.isVisible = false
            binding.retryButton.isVisible = false
            binding.progressBar.isVisible = false
        } else if (loadState.error.message == "empty") {
            binding.errorMsg.isVisible = false
            binding.retryButton.isVisible = false
            binding.progressBar.isVisible = false
        } else {
            // Any other message is shown as it is, next to a retry button.
            binding.errorMsg.isVisible = true
            binding.errorMsg.text = loadState.error.message
            binding.retryButton.isVisible = true
            binding.progressBar.isVisible = false
        }
        
        // Both listeners hold this holder, so clicks reach the callback it was built with.
        binding.retryButton.setOnClickListener(RetryClickListener(this))
        binding.actionChangeLocation.setOnClickListener(MultiActionClickListener(this, 0))
    }
}
