/*
 * Emits a single Long, the size that the model's calculateSize reports for the temp_share_image
 * entry under the application cache directory reached through NewsApplication.context.
 */
package app.settings

import com.zaldatix.android.brivobex.NewsApplication
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class ShareImageCacheSizeFlow(private val model: SettingActivityModel) {

    suspend operator fun invoke(it: FlowCollector<Long>) {
        val context = NewsApplication.context
        val tempGalleryFile = File("${context.cacheDir.absolutePath}${File.separator}temp_share_image")
        val size = model.calculateSize(tempGalleryFile)
        it.emit(size)
    }
}
