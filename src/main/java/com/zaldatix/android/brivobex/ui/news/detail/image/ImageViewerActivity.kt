/*
 * Shows a news item's images full screen in a ViewPager2, where the list may also hold ad entries,
 * with an "n/total" counter that counts image entries only and a download button for the current
 * image. The companion's start fills the static imageBeanList before launching, and init and the
 * page callbacks read that same list, so start must run first. Load events from the adapter fill
 * loadedFlags by adapter position, and together with pagePosition they decide whether the download
 * button shows. Download loads the current image through Glide into ImageViewerTarget. A granted
 * storage permission writes bitmap as a PNG into the public Pictures folder, and
 * updateDownloadState then resets the button.
 */
package com.zaldatix.android.brivobex.ui.news.detail.image

import adhelper.AdHelper
import adhelper.AdPlacement
import adhelper.LastShowTimeListener
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.selnetix.BaseActivity
import app.selnetix.TrackingEvent
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zaldatix.android.brivobex.model.ImageModel
import com.zaldatix.android.brivobex.model.News
import com.tencent.mmkv.MMKV
import app.binding.NewsDetailScreen
import app.city.ImageViewerAdapter
import app.ui.imageviewer.ImageViewerTarget
import app.ui.imageviewer.saveGlideBitmap2
import app.lifecycle.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.UpEventHelper as Analytics
import app.util.setOnDebouncedClickListener as onClick
import app.util.showToast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class ImageViewerActivity : BaseActivity<NewsDetailScreen>() {

    /**
     * Zero-based index among image entries only, not counting ads; init turns it into an adapter
     * position.
     */
    var startIndex = 0

    var adapter: ImageViewerAdapter? = null

    /**
     * Adapter position of the shown page, ads included; the download click and the load callbacks
     * compare against it.
     */
    var pagePosition: Int = 0

    /**
     * Once true, dragging past the last page no longer tries the last-picture ad; set by that
     * attempt or by LastPictureAdListener.onAdShow.
     */
    var lastPictureAdShown = false

    /**
     * Bitmap that createGalleryOutputStream writes; when it is null, trySaveImage only resets the
     * button and no pixels are written.
     */
    var bitmap: Bitmap? = null

    /**
     * Keyed by adapter position: true once a load finished or failed, false for ad pages, and
     * absent while nothing has been reported.
     */
    val loadedFlags = SparseArray<Boolean>()

    override fun finish() {
        super.finish()
        overridePendingTransition(0, com.zaldatix.android.brivobex.R.anim.anim_image_out)
    }

    override fun onPreCreate() {
        intent?.let {
            // Falls back to the first image when the extra is missing.
            startIndex = it.getIntExtra(INTENT_CURRENT_INDEX, 0)
        }
    }

    override fun createBinding(root: ViewGroup?): NewsDetailScreen {
        return NewsDetailScreen.inflate(layoutInflater, root, false)
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun onViewsReady() {
        binding.actionClose.onClick {
            finish()
        }
        binding.actionDownload.onClick {
            // Acts only on image entries, so a tap while an ad page is current does nothing.
            adapter?.imageModels?.get(pagePosition)?.let {
                if (it is ImageModel.ImageBean) {
                    val bitmapUrl = it.imageUrl
                    // Swaps the icon for a spinner until updateDownloadState hides it again.
                    binding.loading.visibility = View.VISIBLE
                    binding.icLoad.visibility = View.GONE
                    Analytics.reportSimpleEvent("ImageViewer_Download_Click")
                    val glideRequestBuilder = ImageLoader.with(this)
                        .load(bitmapUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    glideRequestBuilder.into(
                        ImageViewerTarget(
                            this
                        )
                    )
                }
            }
        }
    }

    override fun init() {
        Analytics.reportSimpleEvent("ImageViewer_Show")
        // Example: the list [image, ad, image, image] with startIndex 1 gives adCount 1 and
        // pagePosition 2, and the index map is 0→1, 1→1, 2→2, 3→3, so the counter shows "2/3"; an
        // ad maps to the count of images before it.
        var currentCount = 0
        val imageBeanIndexMap = SparseArray<Int>()
        var adCount = 0
        // Number every image and count the ads placed before the start image
        imageBeanList.forEachIndexed { index, imageModel ->
            if (imageModel is ImageModel.ImageBean) {
                currentCount++
            } else {
                // Counts an ad only while the start image has not been reached, so ads after it do
                // not shift the start position.
                if (currentCount < startIndex + 1) {
                    adCount++
                }
            }
            imageBeanIndexMap.put(index, currentCount)
        }
        val imageNum = currentCount
        // An empty or ad-only list closes the viewer before any adapter is attached.
        if (imageNum == 0) {
            finish()
            return
        }
        binding.imageNum.text  = "${startIndex + 1}/${imageNum}"
        pagePosition = startIndex + adCount
        adapter = ImageViewerAdapter(imageBeanList, { view, imageUrl ->
            if (!imageUrl.isNullOrEmpty()) {
                // Saving runs on the IO dispatcher, and empty URLs are skipped.
                lifecycleScope.launch(Dispatchers.IO) {
                    SaveImageJob(view, imageUrl, this@ImageViewerActivity)
                }
            }
        }, { view, data, clickType ->
            when (clickType) {
                TrackingEvent.IMAGE_LOADED -> {
                    // The data is the adapter position of the page that reported, and the button
                    // changes only when that page is the current one.
                    if (data is Int) {
                        loadedFlags.put(data, true)
                        if (data == pagePosition) {
                            binding.actionDownload.visibility = View.VISIBLE
                        }
                    }
                }

                TrackingEvent.IMAGE_LOAD_FAIL -> {
                    if (data is Int) {
                        // A failed load still records a reported state, while the button is hidden
                        // for the current page.
                        loadedFlags.put(data, true)
                        if (data == pagePosition) {
                            binding.actionDownload.visibility = View.GONE
                        }
                    }
                }

                TrackingEvent.IMAGE_CLICK_TYPE_CLOSE -> {
                    finish()
                }

                else -> {
                }
            }
        }, startIndex + adCount, this)
        binding.viewPager.adapter = adapter
        // Jumps to the start page without a scroll animation.
        binding.viewPager.setCurrentItem(pagePosition, false)
        // Holds the previous scroll state, so onPageScrollStateChanged can spot a drag that ends
        // in idle.
        var scrollState = ViewPager2.SCROLL_STATE_IDLE
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips the selection of the page that is already current; on the first real swipe
                // the guide flag is saved and the old page gets the "hide_guide" payload.
                if (position != pagePosition) {
                    var guideViewShown = false
                    try {
                        guideViewShown = MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                    } catch (e: Exception) {
                        e.message
                    }
                    if (!guideViewShown) {
                        try {
                            MMKV.defaultMMKV().encode("guide_view_next_image", true)
                        } catch (e: Exception) {
                            e.message
                        }
                        adapter?.notifyItemChanged(pagePosition, "hide_guide")
                    }
                }
                // Guards the index lookup below if the shared list was cleared.
                if (imageBeanList.isEmpty()) {
                    return
                }

                val imageModel = imageBeanList[position]
                pagePosition = position

                // Ad pages are marked not loaded, hide download, and get the "update_ad" payload
                // so the adapter can refresh that item.
                if (imageModel is ImageModel.ImageAd) {
                    loadedFlags.put(position, false)
                    binding.actionDownload.visibility = View.GONE
                    adapter?.notifyItemChanged(position, "update_ad")
                } else {
                    binding.imageNum.text  = "${imageBeanIndexMap[position]}/${imageNum}"
                    // Shows download only when the page has reported a load; null and false both
                    // hide it.
                    val isLoaded = loadedFlags[pagePosition]
                    if (isLoaded == null) {
                        binding.actionDownload.visibility = View.GONE
                    } else if (isLoaded) {
                        binding.actionDownload.visibility = View.VISIBLE
                    } else {
                        binding.actionDownload.visibility = View.GONE
                    }
                    // Resets any done icon or spinner left over from a save on the previous page.
                    binding.icLoad.setImageResource(com.zaldatix.android.brivobex.R.drawable.icon_download)
                    binding.loading.visibility = View.GONE
                    binding.icLoad.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                val size = imageBeanList.size
                if (size < 1) {
                    scrollState = state
                    return
                } else if (!lastPictureAdShown) {
                    // Only applies while the current page is the last entry.
                    if (pagePosition >= imageBeanList.size - 1) {
                        // Dragged past the last picture and released: try the last-picture ad once
                        if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
                            AdHelper.prepare()
                            // Stays false only when tryShowInsertAd returns true and
                            // showRewardOrInsert returns false, so the next drag past the end
                            // tries again.
                            lastPictureAdShown = AdHelper.tryShowInsertAd(AdPlacement.LAST_PICTURE).not()
                                    || AdHelper.showRewardOrInsert(
                                this@ImageViewerActivity,
                                "NewsDetails_LastPicture", LastShowTimeListener(LastPictureAdListener(this@ImageViewerActivity)))
                        }
                    }
                }
                // Stored last on every path, so the next call sees this state as the previous one.
                scrollState = state
            }
        })
    }

    override fun onDestroy() {
        // Runs the destroy callback of every ad the adapter holds before the activity is torn down.
        adapter?.adViews?.forEach {
            (it as? () -> Unit)?.invoke()
        }
        // On exit the guide is marked as seen once the list has more than one entry, even if the
        // user never swiped.
        var guideViewShown = false
        try {
            guideViewShown = MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
        } catch (e: Exception) {
            e.message
        }
        if (!guideViewShown && imageBeanList.size > 1) {
            try {
                MMKV.defaultMMKV().encode("guide_view_next_image", true)
            } catch (e: Exception) {
                e.message
            }
        }
        super.onDestroy()
    }

    /**
     * Gives a timestamp with a 12-hour "hh" field followed by a random UUID, with no separator;
     * the UUID keeps names unique when the hour text repeats.
     */
    fun generateFileName(): String {
        val sdf = SimpleDateFormat("yyyyMMddhhmmss")
        return sdf.format(Date()) + UUID.randomUUID()
    }

    /**
     * Creates the PNG file, and when bitmap is set it compresses into it (PNG ignores the quality
     * of 100), asks the media scanner below Android Q, toasts and shows the done icon. It returns
     * the stream still open, so the caller must close it. When bitmap is null it returns an empty
     * file's stream without a toast, and a file error is thrown to the caller.
     */
    fun createGalleryOutputStream(): OutputStream {
        val dirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val fileName = generateFileName()
        val file = File(dirs, "$fileName.png")
        val ostream = FileOutputStream(file)
        bitmap?.let {
            it.compress(Bitmap.CompressFormat.PNG, 100, ostream)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri: Uri = Uri.fromFile(file)
                intent.data = uri
                sendBroadcast(intent)
            }

            val msg = getString(com.zaldatix.android.brivobex.R.string.App_SaveToGallery)
            showToast(msg)
            updateDownloadState(true)
        }
        return ostream
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 10000 and 10001 act the same, except that a denial under 10001 also stores
        // "req_write_store_special" in MMKV and its catch shows no toast.
        when (requestCode) {
            10000 -> {
                var os: OutputStream? = null
                try {
                    // Only grantResults[0] is read, so the write permission is taken to be the
                    // first one requested.
                    if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            os = createGalleryOutputStream()
                        } else {
                            val msg = getString(com.zaldatix.android.brivobex.R.string.App_Save_Image_Fail)
                            showToast(msg)
                            updateDownloadState(false)
                        }
                    }

                    // A denial has already reset the button, and when the write permission was not
                    // in the request nothing changes on screen.
                    if (os == null)
                        return

                    try {
                        os.close() // also flushes the stream
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    val msg = getString(com.zaldatix.android.brivobex.R.string.App_Save_Image_Fail)
                    showToast(msg)
                    updateDownloadState(false)
                }
            }
            10001 -> {
                try {
                    var os: OutputStream? = null
                    if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            os = createGalleryOutputStream()
                        } else {
                            try {
                                MMKV.defaultMMKV().encode("req_write_store_special", true)
                            } catch (e: Exception) {
                                e.message
                            }
                            val msg = getString(com.zaldatix.android.brivobex.R.string.App_Save_Image_Fail)
                            showToast(msg)
                            updateDownloadState(false)
                        }
                    }
                    if (os == null) return
                    try {
                        os.close() // also flushes the stream
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    updateDownloadState(false)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Hides the spinner and shows either the done icon (true) or the download icon again (false,
     * the default).
     */
    fun updateDownloadState(load: Boolean = false) {
        binding.loading.visibility = View.GONE
        if (load) {
            binding.icLoad.setImageResource(com.zaldatix.android.brivobex.R.drawable.icon_line_determine)
        } else {
            binding.icLoad.setImageResource(com.zaldatix.android.brivobex.R.drawable.icon_download)
        }
        binding.icLoad.visibility = View.VISIBLE
    }

    companion object {

        const val INTENT_CURRENT_INDEX = "intent_current_index"

        /**
         * Shared static list: start fills it and every viewer reads it, so it outlives the
         * activity, and a second start replaces what an open viewer shows.
         */
        val imageBeanList = arrayListOf<ImageModel>()

        fun start(context: Activity, currentIndex: Int, news: News, needShowCover: Boolean) {
            imageBeanList.clear()
            if (needShowCover) {
                // The cover goes first with position 0 and both image URLs, and the content images
                // follow from 1; each key joins the context's string form with that number.
                imageBeanList.add(ImageModel.ImageBean(0, "${context}_0", true, news.orgImgUrl, news.imgUrl, news.newsId))
            }
            news.imageContents?.forEachIndexed { index, item ->
                imageBeanList.add(ImageModel.ImageBean(index + 1, "${context}_${index + 1}", false, item, null, news.newsId))
            }
            Intent(context, ImageViewerActivity::class.java).apply {
                putExtra(INTENT_CURRENT_INDEX, currentIndex)
            }.also { intent ->
                context.startActivity(intent)
            }
            // Plays the enter animation in place of the default transition.
            context.overridePendingTransition(
                com.zaldatix.android.brivobex.R.anim.anim_image_in,
                com.zaldatix.android.brivobex.R.anim.anim_image_out
            )
        }

        /**
         * Capacity is in KiB: one eighth of the max heap in KiB,
         * matching sizeOf, which also returns KiB.
         */
        var bitmapCache: LruCache<String, Bitmap?> = object : LruCache<String, Bitmap?>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            // Example: a 256 MiB max heap gives a 32768 KiB cap, and a 1080x1920 ARGB_8888 bitmap
            // of 8294400 bytes counts as 8100 KiB, so about four fit; a null value counts as one,
            // LruCache's default size.
            override fun sizeOf(key: String, value: Bitmap?): Int {
                return value?.byteCount?.div(1024) ?: super.sizeOf(key, null)
            }
        }

        @JvmStatic
        fun trySaveImage(activity: ImageViewerActivity) {
            // A ready bitmap is saved off the main thread by saveGlideBitmap2; without one the
            // button returns to download.
            activity.bitmap?.let {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.saveGlideBitmap2()
                }
            } ?: let {
                activity.updateDownloadState(false)
            }
        }

        fun putBitmap(key: String, value: Bitmap?) {
            // Keeps the first live entry for a key and caches a mutable copy, using ARGB_8888 when
            // the source config is null, so later changes to the caller's bitmap do not reach the
            // cache.
            if (getBitmap(key) == null && value != null) {
                val cache = bitmapCache
                val realValue: Bitmap = value.copy(value.config ?: Bitmap.Config.ARGB_8888, true)
                cache.put(key, realValue)
            }
        }

        fun getBitmap(key: String): Bitmap? {
            // Returns null for an empty cache, and a recycled entry is treated as absent even
            // while it is still stored.
            if (bitmapCache.size() == 0) {
                return null
            }
            val realValue = bitmapCache[key]
            return realValue?.takeUnless { it.isRecycled }
        }

        /**
         * Recycles every live bitmap whose key contains the given text (case-sensitive); getBitmap
         * then treats those entries as missing.
         */
        fun removeMatchingBitmaps(key: String) {
            val matchingEntries = bitmapCache.snapshot()
            matchingEntries?.let {
                val iterator = matchingEntries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.key.contains(key, false)) {
                        val bitmap = entry.value
                        if (bitmap != null && !bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        iterator.remove()
                    }
                }
            }
        }

    }

}
