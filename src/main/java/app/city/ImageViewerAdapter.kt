/*
 * Feeds a RecyclerView of full-size images mixed with native ad slots, and picks the holder by
 * whether each ImageModel is an ImageBean. Image rows show a cached bitmap at once when one is
 * usable, or ask the holder to load it. They may also add a looping swipe guide and report loaded
 * images through onClick. Ad rows stay empty on a full bind: their ad, the spinner hiding and the
 * guide hiding arrive only as string payloads in the three-argument bind.
 */
package app.city

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adhelper.AdHelper
import app.binding.ItemAdStyleImageViewerBinding
import app.binding.ItemBigImageViewBinding
import app.selnetix.TrackingEvent
import app.news.adapter.AdViewHolder
import app.news.adapter.ImageClickAction
import app.news.adapter.ImageViewHolder
import app.util.NewsUiUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ImageModel
import com.zaldatix.android.brivobex.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import java.util.ArrayList

class ImageViewerAdapter(
    var imageModels: ArrayList<ImageModel>,
    val loadImageListener: ((View, String) -> Unit),
    val onClick: ((View, Any, TrackingEvent) -> Unit),
    val guideIndex: Int,
    val activity: Activity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Collects the destroyCallback of every AdViewHolder created in onCreateViewHolder; nothing in
     * this adapter reads or clears it.
     */
    var adViews = arrayListOf<Any>()

    /**
     * Type 1 means an ImageBean row and 2 means any other model, which is treated as an ad;
     * onCreateViewHolder maps these numbers back to holders, so both must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val image = imageModels[position]
        if (image is ImageModel.ImageBean) {
            return 1
        }
        return 2
    }

    /**
     * Full bind. Ad holders get nothing here because their ad is loaded only by the update_ad
     * payload, so a recycled ad row keeps what it had until that payload arrives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdViewHolder -> {

            }

            is ImageViewHolder -> {
                val image = imageModels[position]
                // the guide is only shown at the guide index when there is more than one image
                val showGuide = (imageModels.size != 1 && position == guideIndex)
                if (image is ImageModel.ImageBean) {
                    val detailTrackName = TrackingEvent.IMAGE_LOADED
                    // The holder is handed to its own load method and to ImageClickAction, so
                    // position and bean are stored on it before either can run.
                    holder.imagePosition = position
                    holder.bean = image
                    // Example: with three images and guideIndex 1, only position 1 considers the
                    // guide, and then only while the stored flag is false.
                    if (showGuide) {
                        // A failure reading the flag counts as not yet guided, so the guide is
                        // shown rather than skipped.
                        val guided = try {
                            MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (!guided) {
                            val context = holder.binding.root.context
                            // Builds a full-width, vertically centered Lottie overlay that loops
                            // forever; it is kept in guideView so the holder can refer to it
                            // later.
                            val lottieIndicator = LottieAnimationView(context).apply {
                                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                                    this.gravity = Gravity.CENTER_VERTICAL
                                }
                                setAnimation(R.raw.guide_next_image)
                                repeatCount = LottieDrawable.INFINITE
                                playAnimation()
                            }
                            holder.guideView = lottieIndicator
                            holder.binding.photoContainer.addView(lottieIndicator)
                        } else {
                            holder.hideGuide()
                        }
                    } else {
                        holder.hideGuide()
                    }

                    // Allows pinch zoom up to five times; it is set on every bind because holders
                    // are reused across positions.
                    holder.binding.bigImage.maximumScale = 5.0f
                    if (image.isCover) {
                        // A bitmap cached by the activity under this image's key is used only if
                        // it has not been recycled, because a recycled bitmap cannot be drawn;
                        // otherwise loading falls to loadBigImage as if nothing were cached.
                        val cacheBitmap = ImageViewerActivity.Companion.getBitmap(image.getCacheKey())
                        if (cacheBitmap != null && !cacheBitmap.isRecycled) {
                            holder.binding.bigImage.setImageBitmap(cacheBitmap)
                            // Reports the image as loaded through onClick, passing the Int
                            // position as the Any argument and IMAGE_LOADED as the event, before
                            // the spinner is hidden.
                            onClick.invoke(
                                holder.binding.bigImage,
                                holder.imagePosition,
                                detailTrackName
                            )
                            holder.binding.imgLoading.visibility = View.GONE
                        } else {
                            holder.loadBigImage()
                        }
                    } else {
                        // Same cache check and reporting as the cover branch.
                        val cacheBitmap = ImageViewerActivity.Companion.getBitmap(image.getCacheKey())
                        if (cacheBitmap != null && !cacheBitmap.isRecycled) {
                            holder.binding.bigImage.setImageBitmap(cacheBitmap)
                            onClick.invoke(
                                holder.binding.bigImage,
                                holder.imagePosition,
                                detailTrackName
                            )
                            holder.binding.imgLoading.visibility = View.GONE
                        } else {
                            holder.loadBigImage()
                        }
                    }

                    NewsUiUtils.setOnDebouncedClickListener(
                        holder.binding.bigImage,
                        ImageClickAction(holder)
                    )
                }
            }
        }
    }

    /**
     * Type 2 inflates an ad row and records its destroy callback in adViews; every other type,
     * including 1, gets an ImageViewHolder wired with the load listener, the click callback and
     * the activity.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                val binding = ItemAdStyleImageViewerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val result = AdViewHolder(binding)
                adViews.add(result.destroyCallback)
                return result
            }

            else -> {
                val binding = ItemBigImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val result = ImageViewHolder(binding, loadImageListener, onClick, activity)
                return result
            }
        }
    }

    /**
     * Partial bind. Only the first payload is read, so when several notifications are merged into
     * one bind the rest are ignored; empty payloads go to super, which RecyclerView routes to the
     * full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (holder) {
                is AdViewHolder -> {
                    val message = payloads[0]
                    if (message is String && message == "update_ad") {
                        val ad = imageModels[position]
                        if (ad is ImageModel.ImageAd) {
                            // Ad slot ids come from the model's index; for example, index 3 gives
                            // Picture_List_3.
                            val adPosId = "Picture_List_${ad.getIndex()}"
                            // The old ad is destroyed before a new one is requested, so a repeated
                            // update_ad does not stack ads in one container; when ads are disabled
                            // the holder is left with no ad.
                            holder.ad?.destroy()
                            val adContainer = holder.binding.layoutAd
                            holder.ad = if (AdHelper.isAdDisabled()) null else AdHelper.loadNativeAd(
                                adContainer, adPosId, R.layout.layout_ad_native_image
                            )
                        }
                    }
                }

                is ImageViewHolder -> {
                    val message = payloads[0]
                    if (message is String) {
                        // load_cover_done only hides the spinner and hide_guide only removes the
                        // guide; any other string does nothing.
                        if (message == "load_cover_done") {
                            holder.binding.imgLoading.visibility = View.GONE
                        } else if (message == "hide_guide") {
                            holder.hideGuide()
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return imageModels.size
    }
}
