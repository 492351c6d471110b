/*
 * Shows a picker of news trend types and broadcasts the chosen type over the app event bus rather
 * than returning it to the caller. The companion show sets selectedType before showing the dialog,
 * and setupViews reads it to hide the matching entry, so the user is offered the other types. Each
 * entry click posts a SelectTimeTrendsEvent and then dismisses the dialog, while a click on the
 * root only dismisses it.
 */
package ui.dialog

import androidx.fragment.app.FragmentManager

import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.base.BaseDialogFragment
import app.binding.StatsBinding
import com.zaldatix.android.brivobex.core.eventbus.SelectTimeTrendsEvent
import com.zaldatix.android.brivobex.model.RealtimeNewsType
import app.bus.EventBusHolder
import app.util.setOnDebouncedClickListener

class TimeTrendsTypeDialog : BaseDialogFragment<StatsBinding>() {
	var selectedType = RealtimeNewsType.ALL
	/**
	 * The post goes through the holder's current bus. If the holder has no value, the safe call
	 * skips the post and the selection is dropped without any error.
	 */
	val onTypeSelected: (RealtimeNewsType) -> Unit = { type ->
		val event = SelectTimeTrendsEvent(type)
		EventBusHolder.instance.value?.post(false, SelectTimeTrendsEvent::class.java.name, event)
	}

	override fun createBinding(): StatsBinding {
		return StatsBinding.inflate(
			LayoutInflater.from(context),
			null,
			false
		)
	}

	override fun setupViews() {
		// Reads selectedType as it was set before showing. If binding is null, or the type falls
		// into the empty else branch, every entry stays visible.
		binding?.apply {
			// Hide the entry of the type that is already selected
			when(selectedType) {
				RealtimeNewsType.ALL -> {
					vHealth.isVisible = false
					tvAll.isVisible = false
				}
				RealtimeNewsType.HEALTH -> {
					vHealth.isVisible = false
					tvHealth.isVisible = false
				}
				RealtimeNewsType.STORIES -> {
					vStories.isVisible = false
					tvStories.isVisible = false
				}
				RealtimeNewsType.SCI -> {
					vSci.isVisible = false
					tvSci.isVisible = false
				}
				RealtimeNewsType.BUSINESS -> {
					vBusiness.isVisible = false
					tvBusiness.isVisible = false
				}
				RealtimeNewsType.SPORTS -> {
					vSport.isVisible = false
					tvSport.isVisible = false
				}
				RealtimeNewsType.ENTERTAINMENT -> {
					vEntertainment.isVisible = false
					tvEntertainment.isVisible = false
				}
				else -> {}
			}
		}
	}

	override fun setupListeners() {
		binding?.apply {
			// Clicks on the root close the picker without posting, so the current type stays
			// unchanged.
			root.setOnDebouncedClickListener {
				dismissDialog()
			}
			tvAll.setOnDebouncedClickListener {
				// The event is posted before the dialog is dismissed, and every entry below
				// follows the same order.
				onTypeSelected(RealtimeNewsType.ALL)
				dismissDialog()
			}
			tvHealth.setOnDebouncedClickListener {
				onTypeSelected(RealtimeNewsType.HEALTH)
				dismissDialog()
			}
			tvStories.setOnDebouncedClickListener {
				onTypeSelected(RealtimeNewsType.STORIES)
				dismissDialog()
			}
			tvSci.setOnDebouncedClickListener {
				onTypeSelected(RealtimeNewsType.SCI)
				dismissDialog()
			}
			tvBusiness.setOnDebouncedClickListener {
				onTypeSelected(RealtimeNewsType.BUSINESS)
				dismissDialog()
			}
			tvSport.setOnDebouncedClickListener {
				onTypeSelected(RealtimeNewsType.SPORTS)
				dismissDialog()
			}
			tvEntertainment.setOnDebouncedClickListener {
				onTypeSelected(RealtimeNewsType.ENTERTAINMENT)
				dismissDialog()
			}
		}
	}

	companion object {
		/** Opens the trend type picker with the current type's entry hidden. */
		fun show(fragmentManager: FragmentManager, currentType: RealtimeNewsType) {
			val dialog = TimeTrendsTypeDialog()
			dialog.selectedType = currentType
			dialog.showDialog(fragmentManager)
		}
	}
}
