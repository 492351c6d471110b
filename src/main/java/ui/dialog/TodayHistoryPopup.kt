/*
 * Shows a full-width, transparent popup below an anchor view, with an image in the binding shifted
 * to line up with the anchor's horizontal centre. The content view and binding are built once in
 * init. In init, the close icon dismisses the popup, and a tap elsewhere on the view runs onClick
 * and then dismisses. showAtAnchor sets the title, positions the image and shows the popup only
 * while the activity is alive and the popup is not already showing. Any failure inside
 * showAtAnchor is printed, not thrown.
 */
package ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.ImageTextBinding
import app.util.dp
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

/**
 * TodayHistory提示框PopupWindow
 */
class TodayHistoryPopup(private val activity: FragmentActivity) :
    PopupWindow(activity) {
    private val binding: ImageTextBinding
    var onClick: (() -> Unit)? = null

    init {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_main_history_today_news, null, false)
        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The card and the content layout are only checked for presence; no reference to them is
        // kept.
        view.findViewById<CardView>(R.id.card_view) ?: missingView(R.id.card_view)
        val arrowUpImageView = view.findViewById<AppCompatImageView>(R.id.iv_arrow_up)
            ?: missingView(R.id.iv_arrow_up)
        val closeImageView = view.findViewById<AppCompatImageView>(R.id.iv_close)
            ?: missingView(R.id.iv_close)
        view.findViewById<LinearLayout>(R.id.ll_content) ?: missingView(R.id.ll_content)
        val labelText = view.findViewById<AppCompatTextView>(R.id.tv_news_title)
            ?: missingView(R.id.tv_news_title)
        // The cast assumes a ConstraintLayout root; the views fill the binding in constructor
        // order.
        binding = ImageTextBinding(view as ConstraintLayout, arrowUpImageView, closeImageView, labelText)

        this.setContentView(view)
        // With outside touches and focus both off, touching outside does not dismiss the popup and
        // it takes no key focus.
        this.isOutsideTouchable = false
        this.isFocusable = false
        // A fully transparent background, so only the content view itself is visible.
        this.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        closeImageView.setOnDebouncedClickListener {
            // 关闭按钮点击
            this.dismiss()
        }

        view.setOnDebouncedClickListener {
            onClick?.invoke()
            this.dismiss()
        }
    }

    fun showAtAnchor(title: String, anchor: View) {
        runCatching {
            // 设置提示文案
            binding.labelText.text = title
            val imageView = binding.iconImage
            
            // INVISIBLE keeps the image's space in the layout, so the margin set below still
            // applies while nothing is drawn.
            imageView.visibility = View.INVISIBLE

            // 设置 PopupWindow 指向 View
            if (imageView.layoutParams is ConstraintLayout.LayoutParams) {
                // 17.dp is a pixel value, which is why it is compared against screen coordinates
                // and converted with toInt.
                val dp17 = 17.dp
                
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val anchorX = location[0]
                val anchorWidth = anchor.width
                
                // Horizontal center of the anchor on screen
                val targetStart = anchorX + anchorWidth / 2

                // Keep the arrow at least 17dp from the start
                val finalStart = if (targetStart < dp17) {
                    dp17.toInt()
                } else {
                    targetStart
                }

                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The existing params object is changed in place; the new margin applies when
                    // the view is laid out for showing.
                    this.marginStart = finalStart
                }
            }

            // On a finishing or destroyed activity, or while already showing, the method returns
            // without showing, so at most one instance is on screen.
            if (!activity.isFinishing && !activity.isDestroyed && !isShowing) {
                binding.labelText.text = title
                showAsDropDown(anchor)
            }
        }.onFailure {
            // Exceptions from positioning or showing are only logged, so the caller never receives
            // them.
            it.printStackTrace()
        }
    }
}
