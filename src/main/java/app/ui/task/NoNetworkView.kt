/*
 * Overlay that covers its parent when content can't load. Its text and wifi icon depend on
 * connectivity checked once, in bindRetryAction. That call saves the state in connected. Each
 * retry tap then tags the button with the saved state, reports an event and passes the click to
 * the caller's listener.
 */
package app.ui.task

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.NoNetworkBinding
import app.startup2.NetworkUtils
import app.util.setOnDebouncedClickListener
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.R

class NoNetworkView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * True until bindRetryAction runs. It keeps the value from the last bind and is not checked
     * again on each tap.
     */
    var connected: Boolean = true

    lateinit var binding: NoNetworkBinding

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_common_no_network, this, false)
        addView(view)
        binding = NoNetworkBinding.bind(view)
    }

    fun attachToParent(parent: ViewGroup?) {
        parent?.addView(this, 0, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        bringToFront()
    }

    fun bindRetryAction(listener: View.OnClickListener) {
        connected = NetworkUtils.isNetworkConnected(context)
        // When connected, the text reads retry and the wifi icon is hidden. When offline, it
        // prompts the user to connect and shows the icon.
        binding.tvTip.text = if (connected) {
            binding.ivAddWifi.visibility = View.GONE
            context.getString(R.string.App_Retry)
        } else {
            binding.ivAddWifi.visibility = View.VISIBLE
            context.getString(R.string.App_Link_Network)
        }
        binding.btnRetry.setOnDebouncedClickListener {
            // The listener can read this Boolean tag from the clicked view to tell a retry made
            // while connected from one made while offline.
            it.setTag(connected)
            UpEventHelper.reportSimpleEvent("NotNetWork_Refresh_Click")
            listener.onClick(it)
        }
    }
}
