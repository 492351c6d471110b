package app.tasks

import com.anythink.core.api.ATAdInfo
import com.zaldatix.android.brivobex.model.PostContent
import com.zaldatix.android.brivobex.widget.CoverImageView
import ads.topon.ToponEcpmUtil
import ads.topon.ToponRewardVideo
import app.news.adapter.PostCardViewHolder

/**
 * Runnable that performs one of several short actions, chosen by [kind],
 * on the captured [ownerRef] and [payload].
 */
class PostImageTask(
    @JvmField val ownerRef: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Reports the eCPM of the loaded reward video, or 0 when it is unknown
            2 -> {
                val q = ownerRef as ToponRewardVideo.RewardVideoListener
                // The ad info may be null; then, or when no ad is loaded, the reported eCPM is 0.
                val value = payload as ATAdInfo?
                val source = q.outer
                val ad = source.rewardVideoAd
                if (ad != null && value != null) {
                    source.ecpm = ToponEcpmUtil.getEcpm(ad, value, "d")
                    q.outer.reportEcpm(q.outer.ecpm)
                } else {
                    source.reportEcpm(0.0)
                }
            }
            else -> {
                val holder = ownerRef as PostCardViewHolder
                val m = payload as PostContent
                val cover = holder.binding.coverContent
                val imageDataList = m.imgList
                // The lists are sized from imgList, and the loops iterate imgList directly.
                val list = ArrayList<String>(imageDataList.size)
                // Large image URLs and thumbnail URLs are built in the same order, so entry i of
                // each list refers to the same image.
                for (imageData in imageDataList) list.add(imageData.bigUrl)
                val thumbSource = m.imgList
                val thumbs = ArrayList<String>(thumbSource.size)
                for (imageData in thumbSource) thumbs.add(imageData.thumbUrl)
                CoverImageView.setImagesWithDefaults(cover, list, thumbs, 4, 8)
            }
        }
    }
}
