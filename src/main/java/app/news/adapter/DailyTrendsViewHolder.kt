/*
 * Binds the daily-trends card header. When the view's context is a FragmentActivity, the holder
 * subscribes to Google Trends subscription events and wires debounced clicks on the subscribe icon
 * and the "more" link. Each subscription event re-runs updateSubIcon, which picks the icon's
 * drawable and tint from the calendar state. With any other kind of context nothing is wired, so
 * neither view reacts to taps.
 */
package app.news.adapter

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyTrendsBinding
import app.selnetix.TrackingEvent
import app.util.CalendarUtils
import app.util.NewsUiUtils
import app.util.UpEventHelper
import app.util.ViewTintHelper
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.GoogleTrendsSubscriptionEvent
import com.zaldatix.android.brivobex.ui.home.news.TopDailyTrendsDetailActivity
import app.bus.EventBusHolder
import kotlinx.coroutines.Dispatchers

class DailyTrendsViewHolder(
    fm: Fragment,
    val binding: DailyTrendsBinding,
    val onClickLister: (view: View, data: Any, trackingEvent: TrackingEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    val items = arrayListOf<Any>()

    init {
        // Inside the listeners, this@with is this context, which the check below has narrowed to
        // the activity.
        with(binding.root.context) {
            if (this is FragmentActivity) {
                run {
                    // The subscription is skipped when the bus reference has been cleared.
                    // Otherwise it follows the activity's lifecycle from CREATED and delivers on
                    // the main thread, running at once when already there.
                    EventBusHolder.eventBusRef.get()
                        ?.subscribe<GoogleTrendsSubscriptionEvent>(
                            owner = this,
                            minState = Lifecycle.State.CREATED,
                            dispatchers = Dispatchers.Main.immediate,
                        ) {
                            updateSubIcon()
                        }
                }
                binding.ivSub.apply {
                    NewsUiUtils.setOnDebouncedClickListener(this) {
                        // Tapping the subscribe icon adds the Google Trends calendar reminder
                        // (asking for the calendar permission first) using the activity.
                        CalendarUtils.addGoogleTrendsReminder(this@with)
                    }
                }
                binding.llMore.apply {
                    NewsUiUtils.setOnDebouncedClickListener(this) {
                        // The analytics event is reported before the detail screen is started.
                        UpEventHelper.reportSimpleEvent("DailyTrend_More_Click")
                        TopDailyTrendsDetailActivity.start(this@with)
                    }
                }
            }
        }
    }

    /**
     * Picks the icon and tint from whether the Google Trends reminder is in the calendar, but
     * leaves the icon GONE either way.
     */
    fun updateSubIcon() {
        binding.ivSub.visibility = View.GONE
        if (CalendarUtils.hasGoogleTrendsEvent()) {
            binding.ivSub.setImageResource(R.drawable.authority_notify2)
            ViewTintHelper.tint(binding.ivSub, R.color.c5)
        } else {
            binding.ivSub.setImageResource(R.drawable.authority_notify)
            ViewTintHelper.tint(binding.ivSub, R.color.i1)
        }
    }
}
