/*
 * Shows each MediaDetailModel in tabList as a row inflated from item_foryou_top_tab and wrapped in
 * a TopTabViewHolder. Every bind passes the model, its position, the shared selectedPosition and
 * the click callback to TopTabViewHolder.bind, which does the per-row work. The adapter never
 * calls any notify method, so the caller must fill tabList, update selectedPosition and then
 * notify the adapter itself.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageTextItemBinding
import app.news.adapter.TopTabViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.MediaDetailModel
import kotlin.Function3

class ForYouTabAdapter(
    private val onClickListener: Function3<
            View,
            Any,
            Int,
            Unit,
            >
) : RecyclerView.Adapter<TopTabViewHolder>() {

    /**
     * Public and mutable. Rows only appear or change after the caller notifies the adapter of the
     * edit.
     */
    val tabList = ArrayList<MediaDetailModel>()
    /**
     * Passed unchanged to every bind, so a new value reaches a row only when that row is rebound.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopTabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_foryou_top_tab,
            parent,
            false
        )
        // Assumes the layout's root is a LinearLayout. Any other root type throws
        // ClassCastException here.
        val layout = view as LinearLayout
        // Holds the ID currently being looked up, so the exception below names whichever child
        // view was missing.
        var id = R.id.iv_icon
        val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_icon)
        if (icon != null) {
            id = R.id.tv_name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
            if (name != null) {
                return TopTabViewHolder(
                    ImageTextItemBinding(layout, icon, name)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(
        holder: TopTabViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // With payloads the adapter still does a full bind, because the payload contents are never
        // read. Both paths therefore give the same result.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bind(
                tabList[position],
                position,
                selectedPosition,
                onClickListener,
            )
        }
    }

    override fun onBindViewHolder(holder: TopTabViewHolder, position: Int) {
        holder.bind(
            tabList[position],
            position,
            selectedPosition,
            onClickListener,
        )
    }

    override fun getItemCount() = tabList.size
}
