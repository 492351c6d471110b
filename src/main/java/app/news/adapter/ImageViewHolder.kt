/*
 * Shows one photo in a RecyclerView row by loading it through Glide into bigImage. The caller sets
 * image (or bean) and imagePosition, then calls loadImage or loadBigImage. While the photo loads,
 * a placeholder is drawn; it is built once per holder and then reused. PhotoLoadListener passes
 * the result back: a failed cover image goes to loadImageListener, and every other outcome goes to
 * onClick with a TrackingEvent. releaseLoading and hideGuide stop and remove the two Lottie
 * overlays.
 */
package app.news.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoViewBinding
import app.selnetix.TrackingEvent
import app.util.NewsUiUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.ImageModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageViewHolder(val binding: PhotoViewBinding,
                      val loadImageListener: (v: View, imageUrl: String) -> Unit,
                      val onClick: (v: View, data: Any, action: TrackingEvent) -> Unit,
                      val activity: Activity
                              ) : RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * The image to load; loadImage returns at once while this is null.
     */
    var image: ImageModel.ImageBean? = null
    var loadingView: LottieAnimationView? = null
    /**
     * Cached by the first loadImage call that has a context, so the placeholder's size is worked
     * out only once.
     */
    var placeholder: LayerDrawable? = null

    /**
     * Passed to onClick as the data of IMAGE_LOADED and IMAGE_LOAD_FAIL events.
     */
    var imagePosition: Int = 0
    fun loadImage() {
        val imageBean = image ?: return

        val imageRequest = Glide.with(NewsApplication.getApplication())
            .load(imageBean.imageUrl)


        // 设置新的占位图
        val placeholder = binding.rootLayout.context?.let { context ->
        this.placeholder ?: run {
            val placeDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
            // The box is the screen width less 16dp on each side. Example: a 1080px screen at
            // density 3 gives a box 984px wide and about 552px high.
            val screenWidth: Float = NewsUiUtils.getScreenSize(context).x.toFloat()
            val placeholderHorizontalMargins: Float =
                NewsUiUtils.dpToPx(16) * 2f
            val placeWidth = screenWidth - placeholderHorizontalMargins
            val placeHeight = placeWidth / 1.7826f
            // 占位区域 宽：高 = 1.7826
            if (placeDrawable != null) {
                // These insets centre an 80dp icon in the box; in the example, 80dp is 240px,
                // which leaves 156px top and bottom and 372px left and right.
                val verticalMargins = (placeHeight - NewsUiUtils.dpToPx(80)) / 2f
                val horizontalMargins = (placeWidth - NewsUiUtils.dpToPx(80)) / 2f


                val color = ContextCompat.getColor(context, R.color.image_place_holder)
                val shapeBg: GradientDrawable = GradientDrawable()
                shapeBg.setColor(color)


                // Layer 0 fills the whole area with the placeholder colour, and only layer 1, the
                // icon, is inset.
                LayerDrawable(arrayOf(shapeBg, placeDrawable)).apply {
                    setLayerInset(
                        1,
                        horizontalMargins.toInt(),
                        verticalMargins.toInt(),
                        horizontalMargins.toInt(),
                        verticalMargins.toInt()
                    )
                }.also {
                    this.placeholder = it
                }
            } else {
                // Without the icon drawable nothing is cached, so the next call tries to build the
                // placeholder again.
                null
            }
        }
        }
        // Falls back to a plain resource when there is no context or no icon.
        if (placeholder == null) {
            imageRequest.placeholder(R.drawable.image_loading)
        } else {
            imageRequest.placeholder(placeholder)
        }
        // Keeps both the fetched data and the decoded result in Glide's disk cache.
        imageRequest
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(PhotoLoadListener(imageBean, this))
            .into(binding.bigImage)
    }




    fun releaseLoading() {
        // Stops the loading animation and detaches the view; the index check skips removal when
        // the view is not a child of photoRoot.
        val loadingView = this.loadingView ?: return
        val loadingParent = binding.photoRoot
        loadingView.removeAllAnimatorListeners()
        loadingView.cancelAnimation()
        if (loadingParent.indexOfChild(loadingView) != -1) {
            loadingParent.removeView(loadingView)
        }
    }

    class PhotoLoadListener(val bean: ImageModel.ImageBean,
        val holder: ImageViewHolder
    ) : RequestListener<Drawable> {



        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // A cover image reports its url, or an empty string, to loadImageListener; other
            // images send IMAGE_LOAD_FAIL with their position.
            if (bean.isCover) {
                holder.loadImageListener(holder.binding.bigImage, bean.url.orEmpty())
            } else {
                holder.onClick(holder.binding.bigImage, holder.imagePosition, TrackingEvent.IMAGE_LOAD_FAIL)
            }
            // Returning true tells Glide the failure is handled, so the target's own failure
            // handling is skipped.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            holder.onClick(holder.binding.bigImage, holder.imagePosition, TrackingEvent.IMAGE_LOADED)
            holder.binding.imgLoading.visibility = View.GONE
            // Returning false lets Glide still set the drawable on bigImage.
            return false
        }
    }




    /** The bound image under the name the viewer adapter uses. */
    var bean: ImageModel.ImageBean?
        get() = image
        set(value) {
            image = value
        }

    /** The swipe guide animation laid over the photo, if shown. */
    var guideView: LottieAnimationView? = null

    /** Stops and removes the swipe guide. */
    fun hideGuide() {
        val guide = guideView ?: return
        guide.cancelAnimation()
        binding.photoContainer.removeView(guide)
        // Clearing the field makes a second call return at once.
        guideView = null
    }

    /** Loads the bound image when no usable cached bitmap is there. */
    fun loadBigImage() = loadImage()
}
