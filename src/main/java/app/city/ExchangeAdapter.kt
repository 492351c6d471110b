/*
 * Lists exchange records in a RecyclerView, each row showing name, time and coins. Rows are built
 * by manual child lookups into ExchangeItemBinding and filled from mItems at their position.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExchangeItemBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.ExchangeRecord
import java.util.Date
import app.time.formatDate

class ExchangeAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The row count comes from this list. Replacing it or changing it does not notify the adapter,
     * so the caller must trigger a refresh.
     */
    var mItems = ArrayList<ExchangeRecord>()
    class ExchangeViewHolder(val binding: ExchangeItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; in practice onCreateViewHolder only creates
        // ExchangeViewHolder.
        if(holder is ExchangeViewHolder) {
            val exchange = mItems[position]
            holder.binding.apply {
                name.text = exchange.name
                // createTime is passed to java.util.Date(long), so it is read as milliseconds
                // since the epoch and then shown in month/day/year, 24-hour form.
                time.text = Date(exchange.createTime).formatDate("MM/dd/yyyy HH:mm")
                coins.text = exchange.coins
            }
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_exchange_point, parent, false)
        var id = R.id.iv_coin
        // A missing iv_coin still makes row creation throw, even though this view is not passed
        // into the binding.
        val ivCoin = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView? ?: missingView(view, id)
        id = R.id.tv_coins
        val tvCoins = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)
        id = R.id.tv_name
        val tvName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)
        id = R.id.tv_time
        val tvTime = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: missingView(view, id)

        // The root must be a ConstraintLayout or the cast throws.
        val binding = ExchangeItemBinding(view as ConstraintLayout, tvCoins, tvName, tvTime)
        return ExchangeViewHolder(binding)
    }
}

// Fails the same way view binding does when a required child view is absent from the layout
private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
