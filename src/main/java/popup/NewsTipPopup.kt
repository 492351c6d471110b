package popup

import android.content.Context
import android.widget.PopupWindow

/**
 * The tip bubble the main screen shows over its bottom bar; dismissed when the screen pauses.
 */
class NewsTipPopup(context: Context) : PopupWindow(context)
