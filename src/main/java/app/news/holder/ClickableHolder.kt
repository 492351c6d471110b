/*
 * A RecyclerView view holder whose root is the binding's paragraph view; it keeps that binding and
 * a click callback for the adapter.
 */
package app.news.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.FirstParagraphBinding
import app.selnetix.TrackingEvent

class ClickableHolder(context: FragmentActivity, val binding:FirstParagraphBinding, val onClickLister: (View, Any, TrackingEvent?) -> Unit):RecyclerView.ViewHolder(binding.paragraph){

}
