/*
 * Final step of the share-image pipeline. One copy of this runnable is queued per finished loader,
 * and the copy that finds all three ready flags set claims the job. It writes the screenshot
 * layout to a PNG in the cache, or takes the file as is from an earlier run. The file and its
 * FileProvider content URI then go to onGetContentUri.
 */
package com.zaldatix.android.brivobex.ui.share

import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import app.util.NewsUiUtils
import app.binding.ViewShareImageScreenshotBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LocaleManager
import org.apache.commons.io.FileUtils
import java.io.File

// Creates the share image once cover, source icon and QR code are ready; ok1 marks it as started
internal class ShareImageReadyRunnable(
    private val activity: ShareAppActivity,
    private val ok1: Ref.BooleanRef,
    private val ok2: Ref.BooleanRef,
    private val ok3: Ref.BooleanRef,
    private val ok4: Ref.BooleanRef,
    private val news: News,
    private val onGetContentUri: (File, Uri) -> Unit,
    private val binding: ViewShareImageScreenshotBinding,
    private val sizeRatio: Pair<Int, Int>
) : Runnable {

    override fun run() {
        // The check and the set of ok1 happen under one lock, so only one queued copy can start
        // the render even if two find all flags set.
        synchronized(activity.shareImageViewBing) {
            if (!ok1.element && ok2.element && ok3.element && ok4.element) {
                ok1.element = true
                activity.lifecycleScope.launch {
                    // The name holds only the news id and the current language, so a file from an
                    // earlier run for the same item and language is reused without redrawing.
                    val resultFile = File(
                        activity.cacheDir.absolutePath + File.separator + "temp_share_image",
                        "share_img_${news.newsId}_${LocaleManager.getCurrentLanguage()}.png"
                    )
                    Log.e("ShareImage", "ShareImage getShareToImageUri  resultFile=" + resultFile.absoluteFile.path)
                    if (!resultFile.exists()) {
                        withContext(Dispatchers.IO) {
                            // Creates an empty file, and the temp_share_image folder if missing,
                            // before drawing. saveViewAsImage hops back to the main thread for the
                            // drawing itself.
                            FileUtils.touch(resultFile)
                            Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists() saveViewAsImage")
                            val saved =
                                activity.saveViewAsImage(binding.root, resultFile, sizeRatio)
                            if (saved) {
                                // The authority must match the FileProvider declared in the
                                // manifest, or getUriForFile throws.
                                val contentUri = FileProvider.getUriForFile(activity, "com.zaldatix.android.brivobex.fileprovider", resultFile)
                                // This call runs on an IO thread, but the cached branch below runs
                                // on the main thread, so callbacks must not assume a thread.
                                onGetContentUri.invoke(resultFile, contentUri)
                                Log.e("ShareImage", "ShareImage getShareToImageUri !resultFile.exists()  onGetContentUri.invoke")
                            } else {
                                withContext(Dispatchers.Main) {
                                    NewsUiUtils.showToastResource(R.string.App_Share_Image_Fail)
                                }
                                // Removes the empty file made by touch, so the next attempt draws
                                // again instead of reusing it.
                                FileUtils.deleteQuietly(resultFile)
                            }
                        }
                    } else {
                        Log.e("ShareImage", "ShareImage getShareToImageUri resultFile.exists()  onGetContentUri.invoke")
                        val contentUri = FileProvider.getUriForFile(activity, "com.zaldatix.android.brivobex.fileprovider", resultFile)
                        onGetContentUri.invoke(resultFile, contentUri)
                    }
                }
            }
        }
    }
}
