/*
 * Shows a location permission guide with the current location, filled in 500 ms after setup and
 * refreshed 500 ms after each LocationEvent on the bus. Either the OK button or a tap on the root
 * dismisses the dialog and then runs onConfirm. Root taps are ignored for 2000 ms after
 * showIfFirstTime records the show time. showIfFirstTime sets an MMKV flag before showing, so the
 * guide appears only while that flag is unset.
 */
package ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.LocationGuideBinding
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.LocationEvent
import com.tencent.mmkv.MMKV
import app.bus.EventBusHolder as EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationGuideDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Set only by showIfFirstTime, at show time; if the dialog is shown another way it stays 0 and
     * every root tap passes the interval check.
     */
    private var lastDismissTime = 0L
    private var minClickInterval = 2000L

    /**
     * Run after dismiss() on both confirm paths.
     */
    var onConfirm: (() -> Unit)? = null

    /**
     * Same first-missing-view scheme as the other dialogs; only btn_ok and tv_location go into the
     * binding, but all six views must exist.
     */
    override fun createBinding(): ViewBinding {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_location_guide, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.btn_ok
        val btnOk = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btn_ok)
        if (btnOk != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            if (content != null) {
                missingId = R.id.icon_location
                val iconLocation = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_location)
                if (iconLocation != null) {
                    missingId = R.id.iv_drop_down
                    val ivDropDown = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_drop_down)
                    if (ivDropDown != null) {
                        missingId = R.id.layout
                        val layout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.layout)
                        if (layout != null) {
                            missingId = R.id.tv_location
                            val tvLocation = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_location)
                            if (tvLocation != null) {
                                return LocationGuideBinding(
                                    view as ConstraintLayout,
                                    btnOk,
                                    tvLocation
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        // refresh the shown location whenever a location event arrives
        EventBusProvider.bus.value?.observe(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: LocationEvent ->
            (binding as LocationGuideBinding?)?.tvLocation?.postDelayed ({
                // The location lookup runs in the view lifecycle scope, so it is cancelled with
                // the view.
                viewLifecycleOwner.lifecycleScope.launch {
                    val location = NewsUiUtils.getCurrentLocationSuspend()
                    (binding as LocationGuideBinding?)?.tvLocation?.text = location
                }
            }, 500L)
        }
        (binding as LocationGuideBinding?)?.let { binding ->
            binding.tvLocation.postDelayed ({
                // Fills in the location once even if no LocationEvent ever arrives.
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.tvLocation.text = NewsUiUtils.getCurrentLocationSuspend()
                }
            }, 500L)
            binding.btnOk.setOnDebouncedClickListener {
                dismiss()
                onConfirm?.invoke()
            }
            binding.root.setOnDebouncedClickListener {
                val now = System.currentTimeMillis()
                // With a show at 10000 ms, a tap at 11500 ms (gap 1500) is ignored and one at
                // 12100 ms (gap 2100) dismisses.
                if (now - lastDismissTime >= minClickInterval) {
                    dismiss()
                    onConfirm?.invoke()
                }
            }
        }
    }

    override fun showIfFirstTime(fragmentManager: FragmentManager) {
        try {
            // If reading the flag throws, the error is swallowed and the dialog is treated as
            // shown for the first time.
            if (MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)) return
        } catch (e: Exception) {
            e.toString()
        }

        lastDismissTime = System.currentTimeMillis()
        try {
            // The flag is written before the dialog is shown, so it counts as shown even if
            // showing fails.
            MMKV.defaultMMKV().encode("permission_guide_location_show", true)
        } catch (e: Exception) {
            e.toString()
        }

        super.showIfFirstTime(fragmentManager)
    }
}
