package app.selnetix

import android.view.View
import com.zaldatix.android.brivobex.ui.settings.guide.location.LocationPermissionGuideActivity
import ui.dialog.CommonDialog

// Names SwitchClickListener reads for members that stand under other names.

/** The listener a caller gave the dialog's confirm button. */
val CommonDialog.clickListener: View.OnClickListener? get() = confirmListener

/** Where the guide screen was opened from (its "from" extra). */
val LocationPermissionGuideActivity.from: String get() = fromSource
