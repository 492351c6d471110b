/*
 * Emits the size of the temp_share_image folder inside the app cache directory, as measured by
 * MeViewModel.dirSize.
 */
package app.home

import com.zaldatix.android.brivobex.NewsApplication
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal suspend fun imageCacheSizeFlow(collector: FlowCollector<Long>, owner: MeViewModel) {
    val ctx = NewsApplication.appContext()
    val dir = File(ctx.getCacheDir().absolutePath + File.separator + "temp_share_image")
    val size = owner.dirSize(dir)
    collector.emit(size)
}
