/*
 * Holds the share screen's state. getShareUi starts a coroutine that hands this view model to
 * ShareOptionsLoader. The loader reads the news through repository and posts a ShareUiBean, or
 * null, to shareUiLiveData.
 */
package com.zaldatix.android.brivobex.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.NewsCoroutines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.News

class ShareAppViewModel : ViewModel() {
	val repository = NewsRepository.instance
	val shareUiLiveData = MutableLiveData<ShareUiBean?>()

	data class ShareUiBean(
		val news: News,
		val hasInstallLine: Boolean,
		val hasInstallReddit: Boolean,
		val hasInstallWhatsapp: Boolean,
		val hasInstallTelegram: Boolean,
		val hasInstallNextDoor: Boolean,
	)

	/** Loads the news of this id and the installed share targets into shareUiLiveData. */
	fun getShareUi(autoId: Long) {
		// Runs on Dispatchers.IO so the repository lookup and package queries stay off the main
		// thread. The exceptionLogger element is added to the same coroutine context.
		viewModelScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
			ShareOptionsLoader(this@ShareAppViewModel, autoId).load()
		}
	}
}
