package app.ui.toast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * The app's toast look: white text on a rounded, nearly black panel, shown near the bottom of the
 * screen.
 */
class NewsToastStyle {

    val gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    fun createView(context: Context): View {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            id = android.R.id.message
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            val horizontal = (16 * density).toInt()
            val vertical = (10 * density).toInt()
            setPadding(horizontal, vertical, horizontal, vertical)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#E6222222"))
                cornerRadius = 8 * density
            }
        }
    }
}
