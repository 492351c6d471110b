package screen

import android.widget.FrameLayout
import com.petterp.floatingx.view.FxViewHolder

/**
 * What a screen controller currently shows: its container and the view holder of its content.
 */
class ScreenState {
    var containerView: FrameLayout? = null

    var viewHolder: FxViewHolder? = null
}
