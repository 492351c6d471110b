/*
 * Shows a dialog that sends the user to this app's page in the system settings. The tip text, the
 * animation and the open button all call openAppSettings, and the close button dismisses the
 * dialog. openAppSettings uses the launcher that setupViews registers, and if that launcher is
 * still null, nothing is launched.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseDialogFragment
import app.binding.CameraPermissionBinding
import com.zaldatix.android.brivobex.ActivityLifecycleListener
import com.zaldatix.android.brivobex.R
import app.util.setOnDebouncedClickListener

class CameraPermissionDialog : BaseDialogFragment<CameraPermissionBinding>() {
	private var permissionLauncher: ActivityResultLauncher<Intent>? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setDialogTheme(R.style.DialogThemeStatus)
	}

	override fun createBinding(): CameraPermissionBinding {
		return CameraPermissionBinding.inflate(LayoutInflater.from(context), null, false)
	}

	override fun setupListeners() {
		binding?.apply {
			tvNotificationAllow.setOnDebouncedClickListener { openAppSettings() }
			lottie.setOnDebouncedClickListener { openAppSettings() }
			actionOpen.setOnDebouncedClickListener { openAppSettings() }
			actionClose.setOnDebouncedClickListener { dismissDialog() }
		}
	}

	override fun setupViews() {
		// The result callback is empty, so nothing happens when the user comes back from the
		// settings screen.
		permissionLauncher = registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
		) {
		}
	}

	private fun openAppSettings() {
		try {
			// The flag is set before the intent is built. It is reset to false only if building or
			// launching the intent throws.
			ActivityLifecycleListener.pushSwitch = true
			val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
				// A "package" URI with this app's package name makes the details screen open for
				// this app.
				data = Uri.fromParts("package", requireContext().packageName, null)
			}
			permissionLauncher?.launch(intent)
		} catch (e: Throwable) {
			ActivityLifecycleListener.pushSwitch = false
			e.printStackTrace()
		}
	}

	companion object {
		const val REQUEST_CODE = 0
	}
}
