/*
 * Shows a news item's author or media avatar: a loaded image over a background resource, or a
 * one-letter fallback in nameView when there is no image. setData works out the name, image URL
 * and background from the item's objType, then renders them itself. When a media item lacks its
 * name or icon and an owner is given, it looks the media up on the IO dispatcher, then calls
 * setAvatar on the main thread. That second pass replaces the first rendering. The companion
 * bindSource and the member overloads only forward to setData or setAvatar, or load an icon
 * straight into an ImageView.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.AvatarTextBinding
import app.lifecycle.ImageLoader
import app.news.detail.NewsDetailNavigator
import app.util.HeaderThemeHelper
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.RequestListener

class AvatarView : RelativeLayout {
    val binding: AvatarTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this)
        binding = AvatarTextBinding.bind(this)
    }

    /**
     * Post and Discuss items take the name, URL and user-id background from realPostContent or
     * realElectionContent. If that content is null, they keep an empty name and URL, so the letter
     * falls back to "U". Other items use mediaName and mediaIconUrl with R.color.c6. Without an
     * owner, missing media fields are never looked up.
     */
    fun setData(news: News, owner: LifecycleOwner? = null, textView: TextView? = null, avatarTextSize: Float = 8f) {
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        var displayName = ""
        var headerUrl = ""
        var backgroundColor = 0
        if (news.objType == ObjTypeEnum.Post.type) {
            news.realPostContent?.let {
                displayName = it.author
                headerUrl = it.headUrl
                // The result goes to setBackgroundResource, so it must be a color or drawable
                // resource id, not a color value.
                backgroundColor = HeaderThemeHelper.backgroundForId(it.userId)
            } ?: let {
                backgroundColor = R.color.c6
            }
        } else if (news.objType == ObjTypeEnum.Discuss.type) {
            news.realElectionContent?.let {
                displayName = it.author
                headerUrl = it.headUrl
                backgroundColor = HeaderThemeHelper.backgroundForId(it.userId)
            } ?: let {
                backgroundColor = R.color.c6
            }
        } else {
            displayName = news.mediaName
            headerUrl = news.mediaIconUrl
            // The lookup runs in the owner's lifecycleScope, so it is cancelled when the owner is
            // destroyed. The code below does not wait for it: the view first shows the current
            // letter or "U", and setAvatar redraws it if a media record arrives.
            if ((displayName.isEmpty() || headerUrl.isEmpty()) && owner != null) {
                // Look up the missing media name or icon in the background
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    val media = NewsDetailNavigator.defaultConfig.getMediaById(news.mediaId)
                    withContext(Dispatchers.Main) {
                        // A null media result leaves the first rendering and textView unchanged.
                        media?.let {
                            if (context != null) {
                                headerUrl = it.iconUrl
                                displayName = it.mediaName
                                setAvatar(headerUrl, displayName, R.color.c6, avatarTextSize)
                                textView?.text = displayName
                            }
                        }
                    }
                }
            }
            backgroundColor = R.color.c6
        }


        // The background sits behind the image and behind the letter, so it stays visible whenever
        // no image covers it.
        binding.avatarImage.setBackgroundResource(backgroundColor)
        if (headerUrl.isNotEmpty()) {
            ImageLoader.with(binding.avatarImage)
                .load(headerUrl)
                .placeholder(0)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Clears any letter left by an earlier bind so it is not drawn over the
                        // loaded image.
                        binding.nameView.text = ""
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // Failure shows the first character of the trimmed name, for example "
                        // Daily" gives "D". A blank name leaves nameView as it was. Returning
                        // false lets the loader apply its own failure handling too.
                        if (displayName.trim().isNotEmpty()) {
                            binding.nameView.text = displayName.trim().subSequence(0, 1).toString()
                        }
                        return false
                    }

                }).into(binding.avatarImage)
        } else {
            // In setData the letter size is set only on this branch. setAvatar sets it for both
            // branches.
            binding.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, avatarTextSize)
            // Clearing cancels any earlier request on this image view, so a late result from a
            // previous item cannot cover the letter.
            ImageLoader.with(binding.avatarImage)
                .clear(binding.avatarImage)
            if (displayName.trim().isNotEmpty()) {
                binding.nameView.text = displayName.trim().subSequence(0, 1).toString()
            } else {
                binding.nameView.text = "U"
            }

        }
        // This is the name known now. The lookup at 71 may overwrite it later.
        textView?.text = displayName

    }

    /**
     * Renders from explicit values instead of a News item. The background lookup at 70 uses it,
     * and so do the forwarding overloads below. Unlike setData, it sets the letter size before
     * loading.
     */
    fun setAvatar(headerUrl: String, name: String, backgroundColor: Int, avatarTextSize: Float) {
        binding.let {
            it.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, avatarTextSize)
            it.root.setBackgroundColor(Color.TRANSPARENT)
            it.avatarImage.setBackgroundResource(backgroundColor)
            if (headerUrl.isNotEmpty()) {
                ImageLoader.with(it.avatarImage)
                    .load(headerUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            it.nameView.text = ""
                            return false
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            if (name.trim().isNotEmpty()) {
                                it.nameView.text = name.trim().subSequence(0, 1).toString()
                            }
                            return false
                        }

                    }).into(it.avatarImage)
            } else {
                ImageLoader.with(it.avatarImage)
                    .clear(it.avatarImage)
                if (name.trim().isNotEmpty()) {
                    it.nameView.text = name.trim().subSequence(0, 1).toString()
                } else {
                    it.nameView.text = "U"
                }

            }
        }
    }

    /**
     * The two bindSource overloads pick by view type. The ImageView form shows only the media
     * fields and loads an icon only when the URL is non-empty.
     */
    companion object {
        /** Shows the news' source avatar in view and its name in nameView. */
        fun bindSource(view: AvatarView, news: News, context: Context, nameView: TextView?, avatarTextSize: Int) =
            view.setData(news, null, nameView, avatarTextSize.toFloat())

        /** The same for a plain image view: the media's icon and name. */
        fun bindSource(view: android.widget.ImageView, news: News, context: Context, nameView: TextView?, avatarTextSize: Int) {
            nameView?.text = news.mediaName
            if (news.mediaIconUrl.isNotEmpty()) {
                ImageLoader.with(view).load(news.mediaIconUrl).into(view)
            }
        }
    }

    /** setData in the form the news list row calls it: the news' avatar, its name in nameView. */
    fun bindAvatar(news: News, nameView: TextView? = null) = setData(news, null, nameView)

    /** setAvatar under the name the user content list calls. */
    fun bindAvatar(headerUrl: String, name: String, backgroundColor: Int, avatarTextSize: Float) =
        setAvatar(headerUrl, name, backgroundColor, avatarTextSize)

    /** setData in the form the post holder calls: the author's (or media's) avatar only. */
    fun setAvatar(news: News) = setData(news)

    /** setAvatar in the form the media page header calls. */
    fun setData(headerUrl: String, name: String, backgroundColor: Int, avatarTextSize: Float) =
        setAvatar(headerUrl, name, backgroundColor, avatarTextSize)
}
