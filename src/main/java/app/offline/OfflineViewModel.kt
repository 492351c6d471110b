package app.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offline.deleteAll as deleteAllStored
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.NewsLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineViewModel : ViewModel() {
    val repository = NewsRepository.instance
    /**
     * This holds no value until the first load posts one. The observer ignores null.
     */
    val newsLiveData = MutableLiveData<NewsLiveData>()

    /** News opened with delete-after-read on: the next load deletes them, once they have been read. */
    val readNewsIds = mutableListOf<Long>()

    /** The delete-all button's action: clears the stored offline news, then shows the empty list. */
    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) { deleteAllStored() }
    }
}
