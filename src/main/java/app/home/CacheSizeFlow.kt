/*
 * Emits one Long into the collector: the size of the image loader's cache directory, as measured
 * by MeViewModel.dirSize.
 */
package app.home

import com.zaldatix.android.brivobex.NewsApplication
import app.lifecycle.ImageLoader
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun cacheSizeFlow(collector: FlowCollector<Long>, owner: MeViewModel) {
    val dir = ImageLoader.glideCacheDir(NewsApplication.appContext())
    // A missing directory yields 0 rather than an error.
    if (dir == null) {
        collector.emit(0L)
    } else {
        val size = owner.dirSize(dir)
        collector.emit(size)
    }
}
