/*
 * Loads a native ad into a SmallAdViewHolder when a Handler message arrives whose obj is an ad
 * position id. The holder builds that Handler on the main looper, so this work runs on the main
 * thread. The returned AdViewDestroyable is stored in owner.adView, where the holder's destroy
 * action can release it. The listener callbacks drive the slot: prepare shows it, show styles the
 * separator and VIP guide by position id, and close hides it.
 */
package app.news.adapter

import adhelper.AdEventListener
import adhelper.AdHelper
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.NewsUiUtils
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdLoadCallback(private val owner: SmallAdViewHolder): Handler.Callback {
    // the message object carries the ad position id
    override fun handleMessage(msg: Message): Boolean {
        // A missing or non-String obj becomes null, and an empty id is skipped too, so such
        // messages load nothing and leave the slot unchanged.
        val postId = msg.obj as? String
        if (postId?.isNotEmpty() == true) {
            owner.adView = AdHelper.loadNativeNormal(owner.binding.layoutAd, postId, object :
                AdEventListener {
                override fun onAdPrepare() {
                    owner.showAdLayout()
                }

                override fun onAdShow(adCode: Int, value: Double) {
                    // Ids ending in "_First", ignoring case (so "Feed_first" matches), get the VIP
                    // guide and a 6dp separator flush to the edges; all other ids get no guide and
                    // a 1dp separator inset 16dp on each side.
                    if (postId.endsWith("_First", true)) {
                        owner.binding.lineVip.visibility = View.VISIBLE
                        owner.binding.vipGuideView.visibility = View.VISIBLE
                        owner.binding.line.visibility = View.VISIBLE
                        (owner.binding.line.layoutParams as ViewGroup.LayoutParams).height = NewsUiUtils.dpToPx(6).toInt()
                        (owner.binding.line.layoutParams as ViewGroup.LayoutParams).let {
                            if (it is ConstraintLayout.LayoutParams) {
                                it.setMargins(0, 0, 0, 0)
                            }
                        }
                        // The guide is bound to the same position id the ad was loaded with.
                        owner.binding.vipGuideView.bindPositionId(postId)
                    } else {
                        owner.binding.vipGuideView.visibility = View.GONE
                        owner.binding.line.visibility = View.VISIBLE
                        (owner.binding.line.layoutParams as ViewGroup.LayoutParams).height = NewsUiUtils.dpToPx(1).toInt()
                        (owner.binding.line.layoutParams as ViewGroup.LayoutParams).let {
                            if (it is ConstraintLayout.LayoutParams) {
                                it.setMargins(NewsUiUtils.dpToPx(16).toInt(), 0, NewsUiUtils.dpToPx(16).toInt(), 0)
                            }
                        }
                        owner.binding.lineVip.visibility = View.GONE
                    }
                }

                override fun onAdClick(adCode: Int, value: Double) {

                }

                override fun onAdReward(info: OptAdInfo, value: Int) {

                }

                override fun onAdClosed(unSupport: Boolean) {
                    // A close that reports unSupport leaves the slot as it is.
                    if (!unSupport) {
                        owner.hideAdLayout()
                    }
                }
            })
            // A null return means no ad view was created, so the slot collapses at once instead of
            // waiting for a callback.
            if (owner.adView == null) {
                owner.hideAdLayout()
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback, per the
        // Handler.Callback contract.
        return false
    }
}
