package app.tasks

import androidx.media3.exoplayer.audio.AudioSink
import com.anythink.core.api.ATAdInfo
import com.zaldatix.android.brivobex.model.PostContent
import com.zaldatix.android.brivobex.widget.CoverImageView
import app.dispatch.AudioSinkRunnable
import kn.CollectionUtils
import ads.topon.ToponEcpmUtil
import ads.topon.ToponRewardVideo
import s8.PresenterHost
import s8.ViewCallbacks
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
            0 -> {
                val f = ownerRef as AudioSink.b_2
                val s = payload as AudioSink.a_2
                val p = (f as androidx.media3.exoplayer.audio.g_2.b_2).`this$0`.k1
                val handler = p.a
                // Nothing is posted when the handler is null, so the event is then dropped.
                if (handler != null) handler.post(AudioSinkRunnable(p, s, 1))
            }
            1 -> {
                val callback = ownerRef as ViewCallbacks.Callback
                val host = payload as PresenterHost
                val impl = callback as ViewCallbacks.CallbackImpl
                @Suppress("UNUSED_VARIABLE")
                val callbacks = host.viewCallbacks
                impl.onCallback()
            }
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
                // The lists are sized from CollectionUtils.sizeOrDefault, but the loops still
                // iterate imgList directly.
                val list = ArrayList<String>(CollectionUtils.sizeOrDefault(imageDataList))
                // Large image URLs and thumbnail URLs are built in the same order, so entry i of
                // each list refers to the same image.
                for (imageData in imageDataList) list.add(imageData.bigUrl)
                val thumbSource = m.imgList
                val thumbs = ArrayList<String>(CollectionUtils.sizeOrDefault(thumbSource))
                for (imageData in thumbSource) thumbs.add(imageData.thumbUrl)
                CoverImageView.setImagesWithDefaults(cover, list, thumbs, 4, 8)
            }
        }
    }
}
