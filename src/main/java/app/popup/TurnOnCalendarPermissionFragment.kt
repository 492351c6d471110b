/*
 * Shows a dialog fragment that asks the user to turn on calendar permission. createBinding
 * inflates the layout by hand, checks each required child and builds ImageTextBinding2, or fails
 * with the missing view's name. setupViews writes the explanation followed by an underlined,
 * c5-coloured call to action, and hands a close to launchWhenPaused. setupListeners closes the
 * dialog on a tap of the content area or the close icon. closePermissionPop can open the app's
 * system settings page before dismissing.
 */
package app.popup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseDialogFragment
import app.binding.ImageTextBinding2
import app.util.launchWhenPaused
import app.util.setOnDebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.zaldatix.android.brivobex.R

class TurnOnCalendarPermissionFragment:BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.pop_turn_on_calendar_permission,null,false)

        // id of the first required view that is missing
        var id = R.id.card
        // Before each check, id moves to the view about to be tested, so a failure reports the
        // first missing view. For example, with card and cl_content present but iv_close absent,
        // id is iv_close.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card) != null) {
            id = R.id.cl_content
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content)
            if (container != null) {
                id = R.id.iv_close
                val image = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_close)
                if (image != null) {
                    id = R.id.iv_icon
                    // iv_icon must exist but is not kept in the binding.
                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_icon) != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // ConstraintLayout.
                        val root = view as ConstraintLayout
                        val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_des)
                        if (text != null) {
                            return ImageTextBinding2(root,
                                container,
                                image,
                                text)
                        }
                        // Reached only when every view but tv_des was found.
                        id = R.id.tv_des
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // This is thrown for whichever required view is missing.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // When the binding is null, the text is skipped, but the pause-time close below is still
        // registered.
        val binding = binding as ImageTextBinding2?
        if (binding != null) {
            val historyText = getString(R.string.App_Calendar_PermissionPop_History)
            val turnOnText = getString(R.string.App_TurnOn_MessagePush2)

            val styledStr = SpannableString(turnOnText).apply {
                // 下划线
                setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover the whole turn-on text from 0 to its length, and
                // EXCLUSIVE_EXCLUSIVE keeps text added at either edge unstyled.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c5)),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Only the final part carries the underline and colour. The history text and the space
            // stay plain.
            val content = SpannableStringBuilder().apply {
                append(historyText)
                append(" ")
                append(styledStr)
            }

            binding.text.text = content
        }
        isVisibleToUser = false
        lifecycleScope.launchWhenPaused(lifecycle) {
            // The close opens no settings page.
            closePermissionPop(openCalendarPage = false, isFromOpen = false)
        }
    }

    override fun setupListeners() {
        // Returns without listeners when the binding is null.
        val binding = (binding as ImageTextBinding2?) ?: return
        // Tapping the content area closes the dialog exactly as the close icon does.
        binding.container.setOnDebouncedClickListener {
            closePermissionPop(openCalendarPage = false, isFromOpen = false)
        }
        binding.image.setOnDebouncedClickListener {
            closePermissionPop(openCalendarPage = false, isFromOpen = false)
        }
    }

    /**
     * Closes the pop. With openCalendarPage the app's settings page, where the calendar permission
     * is turned on, opens first. isFromOpen tells a close that follows such an opening from a
     * plain close; both close the same way.
     */
    fun closePermissionPop(openCalendarPage: Boolean, isFromOpen: Boolean) {
        if (openCalendarPage) {
            // Without an attached context, this returns before dismissDialog, so the dialog stays
            // open.
            val context = context ?: return
            // The data URI is this app's package, so the settings page shown is this app's detail
            // page.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        dismissDialog()
    }
}
