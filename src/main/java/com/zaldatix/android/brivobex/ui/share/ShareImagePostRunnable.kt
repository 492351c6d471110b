/*
 * Second hop of the render handoff. The loaders post this runnable to the main handler, and it
 * re-posts a ShareImageReadyRunnable onto the view, so the readiness check runs only after work
 * already queued on the main thread.
 */
package com.zaldatix.android.brivobex.ui.share

import android.net.Uri
import android.view.View
import com.zaldatix.android.brivobex.model.News
import app.binding.ViewShareImageScreenshotBinding
import kotlin.jvm.internal.Ref
import java.io.File

// Posts the final check onto the view
internal class ShareImagePostRunnable(
    private val view: View,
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
        view.post(ShareImageReadyRunnable(activity, ok1, ok2, ok3, ok4, news, onGetContentUri, binding,sizeRatio))
    }
}
