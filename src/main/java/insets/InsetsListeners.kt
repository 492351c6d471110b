package insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listeners shared by screens that draw under the system bars.
 */
object InsetsListeners {

    /** Moves the view below the status bar by its top margin; the insets pass on unchanged. */
    @JvmField
    val insetsListener = OnApplyWindowInsetsListener { view: View, insets: WindowInsetsCompat ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val params = view.layoutParams
        if (params is ViewGroup.MarginLayoutParams && params.topMargin != top) {
            params.topMargin = top
            view.layoutParams = params
        }
        insets
    }
}
