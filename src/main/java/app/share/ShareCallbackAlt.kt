/*
 * Receives a Facebook share result. Success and cancel are ignored, and only errors reach
 * JsonUtils for logging.
 */
package app.share

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import json.JsonUtils

class ShareCallbackAlt : FacebookCallback<Sharer.Result> {
	override fun onSuccess(result: Sharer.Result) {
	}

	override fun onCancel() {
	}

	override fun onError(error: FacebookException) {
		JsonUtils.logError(error)
	}

}
