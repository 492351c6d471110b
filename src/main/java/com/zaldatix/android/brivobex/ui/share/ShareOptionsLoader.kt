/*
 * Builds the share screen's state. load fetches the news by id from the view model's repository.
 * It then checks the activities that answer a plain-text send intent for five target apps and
 * posts a ShareUiBean, or null when no news matches. postValue lets it post from a background
 * thread.
 */
package com.zaldatix.android.brivobex.ui.share

import android.content.Intent
import android.content.pm.PackageManager
import app.share.ShareHelper
import app.share.ShareItem
import com.zaldatix.android.brivobex.NewsApplication

class ShareOptionsLoader(
	private val viewModel: ShareAppViewModel,
	private val newsId: Long
) {

	suspend fun load() {
		val news = viewModel.repository.getNewsById(newsId)
		if (news != null) {
			// 检查是否安装有 line reddit whatsapp telegram nextdoor
			var hasLine = false
			var hasReddit = false
			var hasWhatsApp = false
			var hasTelegram = false
			var hasNextDoor = false
			try {
				val tempIntent = Intent(Intent.ACTION_SEND)
				tempIntent.type = "text/plain"
				tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				val resInfos = NewsApplication.getContext().packageManager.queryIntentActivities(
					tempIntent,
					PackageManager.MATCH_DEFAULT_ONLY
				)
				for (resInfo in resInfos) {
					// A flag is re-checked only while it is false, so once any resolver matches,
					// it stays true for the rest of the loop.
					if (!hasLine) {
						hasLine = ShareHelper.isTargetApp(resInfo, ShareItem.ITEM_LINE)
					}
					if (!hasReddit) {
						hasReddit = ShareHelper.isTargetApp(resInfo, ShareItem.ITEM_REDDIT)
					}
					if (!hasWhatsApp) {
						hasWhatsApp = ShareHelper.isTargetApp(resInfo, ShareItem.ITEM_WHATSAPP)
					}
					if (!hasTelegram) {
						hasTelegram = ShareHelper.isTargetApp(resInfo, ShareItem.ITEM_TELEGRAM)
					}
					if (!hasNextDoor) {
						hasNextDoor = ShareHelper.isTargetApp(resInfo, ShareItem.ITEM_NEXT_DOOR)
					}
				}
			} catch (e: Throwable) {
				// If the query or loop fails, the error is printed and the flags found so far are
				// still posted.
				e.printStackTrace()
			}
			viewModel.shareUiLiveData.postValue(ShareAppViewModel.ShareUiBean(news, hasLine, hasReddit, hasWhatsApp, hasTelegram, hasNextDoor))
		} else {
			viewModel.shareUiLiveData.postValue(null)
		}
	}
}
