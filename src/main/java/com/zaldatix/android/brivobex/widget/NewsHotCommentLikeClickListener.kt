/*
 * Toggles the like state of the news item shown in a hot-comment view and, when liking, plays a
 * one-shot Lottie animation over the like button. The animation view is created lazily on first
 * use and cached on the view. It is added to the grandparent ConstraintLayout only if it is not
 * already a child there; later clicks make it visible again instead. After the toggle, the count
 * and flag change, a news event is sent, the like is uploaded and the view is rebound with the
 * changed item.
 */
package com.zaldatix.android.brivobex.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.event.NewsEvent
import com.zaldatix.android.brivobex.network.event.NewsInterActiveEnum
import app.ui.task.HotCommentAnimatorListener
import app.util.NewsUiUtils
import app.util.UpEventHelper

class NewsHotCommentLikeClickListener(private val view: NewsHotCommentView) :
    (View) -> Unit {
    override fun invoke(p1: View) {
        view.news?.run {
            UpEventHelper.reportEventWithValue("Like_Click", "Loction", "NewsList")
            // The animation runs only when isLiked is 0. Unliking skips straight to the toggle
            // below.
            if (isLiked == 0) {
                try {
                    if (view.lottieView == null) {
                        view.lottieView = LottieAnimationView(view.context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(view.lottieWidth, view.lottieWidth)
                            setAnimation(R.raw.json_dianzan)
                            repeatCount = 0
                            addAnimatorListener(HotCommentAnimatorListener(view))
                        }
                    }

                    view.lottieView?.let { lottieView ->

                        view.binding?.apply {

                            try {
                                val parent = root.parent

                                // The view is positioned and attached only when the binding root
                                // sits in a NewsHotCommentView inside a ConstraintLayout.
                                // Otherwise playAnimation below still runs on the view as it is.
                                if (parent is NewsHotCommentView) {
                                    val container = parent.parent
                                    if (container is ConstraintLayout) {
                                        val index = container.indexOfChild(lottieView)
                                        if (index == -1) {
                                            val params = lottieView.layoutParams as ConstraintLayout.LayoutParams

                                            // This centres the animation horizontally over the
                                            // like button. For example, likeView spanning 100..160
                                            // with lottieWidth 80 gives 130 - 40 = 90.
                                            val centerX =
                                                (likeView.left + likeView.right) / 2f - view.lottieWidth / 2f

                                            params.leftToLeft = parent.id
                                            params.bottomToBottom = parent.id
                                            params.leftMargin = (centerX).toInt()
                                            params.bottomMargin = NewsUiUtils.dpToPx(10).toInt()

                                            container.addView(lottieView)
                                        } else {
                                            lottieView.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                lottieView.playAnimation()
                                likeView.isEnabled = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The toggle runs even if the animation block failed, because those exceptions are
            // caught and only printed.
            if (liked()) {
                likeCountAdd(-1)
                isLiked = 0
                NewsEvent.onNewsEvent(this, NewsInterActiveEnum.ActionNotLike)
            } else {
                likeCountAdd(1)
                isLiked = 1
                NewsEvent.onNewsEvent(
                    this,
                    NewsInterActiveEnum.ActionLike
                )
            }
            LikeShareView.LikeShareHelper.updateLikeShareDefault(this, 6)
            LikeShareView.LikeShareHelper.upLoadNewsLike(this)
            // Rebinds the view with the updated item and the view's existing listener.
            view.bindNewsDefault(this, view.listener)
        }
    }
}
