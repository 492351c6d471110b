/*
 * Clears all stored offline news, then posts an empty list so the screen shows its empty view.
 */
package app.offline

import com.zaldatix.android.brivobex.model.NewsLiveData
import java.util.ArrayList

suspend fun OfflineViewModel.deleteAll() {
    repository.deleteAllInTransaction()
    repository.deleteAllNews()
    newsLiveData.postValue(NewsLiveData(ArrayList(), 0))
}
