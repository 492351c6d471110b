package com.zaldatix.android.brivobex.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.offline.NewsRepository
import com.zaldatix.android.brivobex.model.News

class ShareAppViewModel : ViewModel() {
	val repository = NewsRepository.instance
	/**
	 * Null when no news exists for the requested id.
	 */
	val shareUiLiveData = MutableLiveData<ShareUiBean?>()

	/**
	 * Install flags are snapshotted when options load.
	 */
	data class ShareUiBean(
		val news: News,
		val hasInstallLine: Boolean,
		val hasInstallReddit: Boolean,
		val hasInstallWhatsapp: Boolean,
		val hasInstallTelegram: Boolean,
		val hasInstallNextDoor: Boolean,
	)
}
