/*
 * Emits the size of Glide's cache directory as measured by the model's dirSize, or emits 0 when no
 * directory is returned.
 */
package app.settings

import com.zaldatix.android.brivobex.NewsApplication
import app.lifecycle.ImageLoader
import kotlinx.coroutines.flow.FlowCollector

class CacheFileSizeFlowCoroutine(private val repository: SettingActivityModel) {
    suspend fun run(collector: FlowCollector<Long>) {
        val file = ImageLoader.glideCacheDir(NewsApplication.application())
        if (file == null) {
            collector.emit(0)
        } else {
            collector.emit(repository.dirSize(file))
        }
    }

}
