package dialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog the main screen keeps a handle on while it is shown.
 */
class TipsDialog : DialogFragment(), QueueDialog
