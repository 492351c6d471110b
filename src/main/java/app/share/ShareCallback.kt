/*
 * Receives a Facebook share result. Success and cancel do nothing, and only errors are logged
 * through JsonUtils.
 */
package app.share

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import json.JsonUtils

class ShareCallback : FacebookCallback<Sharer.Result> {
	override fun onSuccess(result: Sharer.Result) {
	}

	override fun onCancel() {
	}

	override fun onError(error: FacebookException) {
		JsonUtils.logError(error)
	}

}
