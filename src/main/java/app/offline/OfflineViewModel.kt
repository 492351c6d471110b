package app.offline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.NewsLiveData

class OfflineViewModel : ViewModel() {
    val repository = NewsRepository.instance
    /**
     * This holds no value until the first load posts one. The observer ignores null.
     */
    val newsLiveData = MutableLiveData<NewsLiveData>()
}
