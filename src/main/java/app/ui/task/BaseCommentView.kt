/*
 * Base view for a comment row that inflates the comment layout into itself and wires debounced
 * click handlers to the like, comment and menu controls. Subclasses supply the like state through
 * isLiked, getLikeCount and refreshLikeState. On each touch down, the view puts the highlight
 * background on the menu or comment control under the finger and clears it from a control that is
 * not hit. clearHighlight removes both highlights. setContentData refreshes the like icon and
 * count before it sets the expandable text.
 */
package app.ui.task

import app.util.dpToPx
import app.util.NewsUiUtils
import app.util.TimeFormatter
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.zaldatix.android.brivobex.R
import app.binding.ExpandableTextBinding

abstract class BaseCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable in type, but init sets it, so it is non-null for every method call here.
     */
    var binding: ExpandableTextBinding? = null

    var onActionComment:((View)->Unit)? = null //评论监听
    var onActionMenu:((View)->Unit)? = null //更多监听
    var likeAnimation:LottieAnimationView? = null //点赞动画

    /**
     * 66 dp converted to pixels and truncated to an Int.
     */
    val LOTTIE_WIDTH = dpToPx(66).toInt()
    /** The like animation is square, LOTTIE_WIDTH on each side. */
    val avatarSize get() = LOTTIE_WIDTH


    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_comment_view,
            this,
            false
        )
        addView(view)
        binding = ExpandableTextBinding.bind(view).apply {
            NewsUiUtils.setOnDebouncedClickListener(actionLike, LikeAnimationClickHandler(this@BaseCommentView))

            NewsUiUtils.setOnDebouncedClickListener(actionComment, CommentClickHandler(this@BaseCommentView))

            NewsUiUtils.setOnDebouncedClickListener(actionMenu ,MenuClickHandler(this@BaseCommentView))

        }

    }


    /**
     * Final, so subclasses cannot change the highlight logic. It never consumes the event and
     * always returns the superclass result, so child views still receive every touch.
     */
    final override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        e?.run {
            binding?.apply {
                // Only ACTION_DOWN changes the highlights; nothing here clears them on up or
                // cancel, which is left to clearHighlight.
                if (action == MotionEvent.ACTION_DOWN) {
                    // The bounds are the control's left, top, right and bottom, relative to its
                    // own parent, tested against the touch point in this view's coordinates.
                    val rightBounds =
                        Rect(actionMenu.left, actionMenu.top, actionMenu.right, actionMenu.bottom)
                    if (!rightBounds.contains(e.x.toInt(), e.y.toInt())) {
                        actionMenu.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        actionMenu.setBackgroundResource(R.drawable.bg_comment_item)
                    }

                    val leftBounds =
                        Rect(actionComment.left, actionComment.top, actionComment.right, actionComment.bottom)
                    if (!leftBounds.contains(e.x.toInt(), e.y.toInt())) {
                        actionComment.setBackgroundColor(Color.TRANSPARENT)
                    } else {
                        actionComment.setBackgroundResource(R.drawable.bg_comment_item)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(e)
    }

    /**
     *
     * update data
     */
    fun setContentData(content: SpannableString) {
        binding?.apply {
            // The like icon and count come from the subclass and are refreshed before the text is
            // replaced.
            updateLikeViews()
            expandableText.originalText = content

        }
    }

    /**
     * clearHighLight
     */
    fun clearHighlight() {
        binding?.actionMenu?.setBackgroundColor(Color.TRANSPARENT)
        // Color.TRANSPARENT is 0, so this passes resource id 0, which clears the background the
        // same way setBackgroundColor(Color.TRANSPARENT) does above.
        binding?.actionComment?.setBackgroundResource(Color.TRANSPARENT)
    }

    fun updateLikeViews() {
        binding?.apply {
            if (isLiked()) {
                expandIcon.setImageResource(R.drawable.ic_fabulous_selector)
            } else {
                expandIcon.setImageResource(R.drawable.ic_fabulous_normal)
            }

            // A count of 0 shows an empty label rather than "0". Any other value, negative
            // included, goes through TimeFormatter.formatCount.
            var likeNum = getLikeCount()
            if (likeNum == 0) {
                label.text = ""
            } else {
                label.text = TimeFormatter.formatCount(likeNum)
            }
        }
    }

    /**
     * Picks between the selected and the normal like icon in updateLikeViews.
     */
    abstract fun isLiked(): Boolean

    /**
     * Read by updateLikeViews to fill the like label.
     */
    abstract fun getLikeCount(): Int

    abstract fun refreshLikeState()
}
