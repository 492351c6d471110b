package app.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import app.ui.toast.NewsToastStyle

/**
 * Shows the app's toasts in its own style. onCreate must run once with the application; each
 * toast replaces the one before it, and a call from a background thread is moved to the main
 * thread.
 */
object ToastHelper {

    private var application: Application? = null
    private var style: NewsToastStyle? = null
    private var yOffset = 0
    private var current: Toast? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun onCreate(application: Application, style: NewsToastStyle) {
        this.application = application
        this.style = style
    }

    fun isInit(): Boolean = application != null

    fun setStyle(style: NewsToastStyle) {
        this.style = style
    }

    fun setYOffset(offsetPx: Int) {
        yOffset = offsetPx
    }

    fun showToast(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { showToast(text) }
            return
        }
        val app = application ?: return
        current?.cancel()
        val toast = Toast(app)
        val toastStyle = style
        if (toastStyle != null) {
            val view = toastStyle.createView(app)
            (view as? TextView)?.text = text
            @Suppress("DEPRECATION")
            toast.view = view
            toast.setGravity(toastStyle.gravity, 0, yOffset)
        } else {
            toast.setText(text)
        }
        toast.duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        current = toast
        toast.show()
    }
}
