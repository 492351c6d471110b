package app.popup

import com.zaldatix.android.brivobex.model.City
import app.util.dpToPx
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.CityFollowTipBinding
import app.util.NewsUiUtils
import display.ScreenUtil
import app.util.launchWhenPaused
import kotlinx.coroutines.launch
import app.util.setOnDebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R

/**
 * Card-style tip shown without focus or outside-touch dismissal, so the screen behind stays
 * usable.
 */
class CityFollowTipPop(activity: FragmentActivity) : ActivityPopup(activity) {

    private lateinit var binding: CityFollowTipBinding

    var onResult: ((Boolean) -> Unit)? = null

    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.layout_city_follow_tip_pop, null, false)
        // Views are looked up by hand; action_follow must exist even though the binding does not
        // keep it.
        binding = view.run {
            // A missing child view fails the same way a generated view binding does
            fun <T : View> requireView(id: Int): T = findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            requireView<ShapeableImageView>(R.id.action_follow)
            // Java constructor: arguments by position (root, clContent, tvCityName, tvPostalCode)
            CityFollowTipBinding(
                this as MaterialCardView,
                requireView(R.id.cl_content),
                requireView(R.id.tv_city_name),
                requireView(R.id.tv_postal_code)
            )
        }
        contentView = binding.root
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.color.transparent))
        elevation = dpToPx(10)
        // Example: on a 1080 px screen at 3x density, the width is 1080 − 36 = 1044 px.
        width = ScreenUtil.screenWidth() - dpToPx(12).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        // ready is set only after the content and size are in place.
        ready = true
        // When the activity pauses, a tip still showing is reported as declined with false and then
        // closed. onResult is read at that moment, so a callback set after construction is still
        // used.
        activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
            if (isShowing) onResult?.invoke(false)
            this@CityFollowTipPop.dismiss()
        }
    }

    override fun getActivity(): FragmentActivity {
        return this.activity
    }

    companion object {
        /**
         * Offers to follow the city in a tip under anchor. onResult hears true on a tap, false when
         * the tip closes by itself after five seconds or when the screen pauses.
         */
        fun show(activity: FragmentActivity, anchor: View, city: City, onResult: (Boolean) -> Unit): CityFollowTipPop {
            val pop = CityFollowTipPop(activity)
            pop.onResult = onResult
            pop.bindCity(city)
            pop.showAsDropDown(anchor)
            activity.lifecycleScope.launch { pop.delayClose() }
            return pop
        }
    }

    /** Shows the city (name and postal code) and makes a tap on the tip follow it. */
    fun bindCity(city: City) {
        binding.tvCityName.text = city.fullDisplayName
        binding.tvPostalCode.text = city.postalCode.orEmpty()
        binding.root.setOnDebouncedClickListener(CityFollowClickHandler(this))
    }
}
