/*
 * Fills a share card with a news item's media name and title and starts two image loads, each
 * posting its result on the activity's main handler. Once both have run the shared call, it
 * renders the card's root view to a cached PNG and passes its content URI to onUriReady.
 */
package app.share2

import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ConstraintImageTextBinding
import app.files.TempFileHelper
import app.language.LocaleManager
import app.lifecycle.ImageLoader
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.ui.share.ShareAppActivity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class ShareNewsRunnable(
  private val binding: ConstraintImageTextBinding,
  private val news: News,
  private val activity: ShareAppActivity,
  private val view: View,
  private val onUriReady: (Uri) -> Unit,
  private val imageSize: Pair<Int, Int>
) : Runnable {

  override fun run() {
    // Shared with the posted runnables: hasLoadImage goes with the cover load, hasSetImage with
    // the media load, and hasRunLoad ensures the build starts once.
    val hasLoadImage = Ref.BooleanRef()
    val hasSetImage = Ref.BooleanRef()
    val hasRunLoad = Ref.BooleanRef()
    // Builds the share image only once, after both images have been applied to the binding.
    val call = Runnable {
      view.post(
        Runnable {
          synchronized(activity.blackViewBing) {
            // Both loads invoke this, so the first arrival sees a flag still false and does
            // nothing; the second sets hasRunLoad, and any later call is ignored.
            if (!hasRunLoad.element && hasLoadImage.element && hasSetImage.element) {
              hasRunLoad.element = true
              activity.lifecycleScope.launch {
                val dir = File(activity.cacheDir.absolutePath + "${File.separator}temp_share_image")
                val file =
                  File(dir, "share_black_img_${news.newsId}_${LocaleManager.getCurrentLanguage()}.png")
                if (!file.exists()) {
                  withContext(Dispatchers.IO) {
                    TempFileHelper.prepare(file)
                    val success = activity.saveViewAsImage(binding.root, file, imageSize)
                    // This block runs on IO, so the toast is switched to Main; the file is then
                    // deleted.
                    if (!success) {
                      withContext(Dispatchers.Main) {
                        NewsUiUtils.showToastResource(R.string.App_Share_Image_Fail)
                      }
                      TempFileHelper.delete(file)
                    }
                  }
                }
                // Back on lifecycleScope's main dispatcher after withContext, so onUriReady runs
                // on the main thread.
                val fileUri = FileProvider.getUriForFile(
                  activity,
                  "com.zaldatix.android.brivobex.fileprovider",
                  file
                )
                onUriReady(fileUri)
              }
            }
          }
        }
      )
    }
    binding.titleText.text = news.showMediaName
    binding.subtitleText.text = news.showTitle
    activity.loadCoverDrawable(news) { drawable ->
      activity.mainHandler.post(
        ImageLoadRunnable(
          drawable,
          binding,
          news,
          hasLoadImage,
          activity,
          call
        )
      )
    }
    // This is the media image load; its listener posts BlackImageApplier, which sets hasSetImage
    // and then runs call.
    ImageLoader.with(activity)
      .asDrawable()
      .load(news.showMediaUrl)
      .apply(com.bumptech.glide.request.RequestOptions())
      .listener(
        activity.createDrawableListener { drawable ->
          activity.mainHandler.post(
            BlackImageApplier(hasSetImage, drawable, binding, activity, call)
          )
        }
      )
      .submit()
  }
}
