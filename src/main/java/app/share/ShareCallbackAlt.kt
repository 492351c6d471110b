package app.share

import callback.ResultCallback
import com.facebook.FacebookException
import com.facebook.share.a_2
import utils.JsonUtils

/**
 * Same handling as ShareCallback: only errors are logged.
 */
class ShareCallbackAlt : ResultCallback<a_2> {
	override fun onSuccess(result: a_2) {
	}

	override fun onCancel() {
	}

	override fun onError(error: FacebookException) {
		JsonUtils.logError(error)
	}

}
