package app.share

import callback.ResultCallback
import com.facebook.FacebookException
import com.facebook.share.a_2
import utils.JsonUtils

/**
 * Share result listener: success and cancel are ignored, only errors are logged.
 */
class ShareCallback : ResultCallback<a_2> {
	override fun onSuccess(result: a_2) {
	}

	override fun onCancel() {
	}

	override fun onError(error: FacebookException) {
		JsonUtils.logError(error)
	}

}
