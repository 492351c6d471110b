/*
 * Shows bonus point records, one row per BonusPoint, each inflated from item_bonus_point and bound
 * through BonusPointBinding. Callers fill items and notify the adapter; each row shows a name or
 * task description, a creation time and a coin amount.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BonusPointBinding
import app.task.coroutines.getTaskDescription
import app.time.formatDate
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.BonusPoint
import java.util.Date

class BonusPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position in onBindViewHolder, so it must be updated before the adapter is told of
     * changes.
     */
    var items = ArrayList<BonusPoint>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_bonus_point, parent, false)
        return BonusPointViewHolder(
                BonusPointBinding.bind(item)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BonusPointViewHolder -> {
                val item = items[position]
                val b = holder.binding
                val name = if (item.isExchangeType) {
                    item.name
                } else {
                    // Non-exchange rows get their label from the task id and count instead of
                    // item.name.
                    getTaskDescription(item.taskId, item.count, b.root.context)
                }
                b.tvName.text = name
                // createTime is passed to Date(long), so it is read as milliseconds since the
                // epoch.
                b.tvTime.text = Date(item.createTime).formatDate("MM/dd/yyyy HH:mm")
                b.tvCoins.text = item.coins
            }
        }
    }

    inner class BonusPointViewHolder(
            val binding: BonusPointBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
