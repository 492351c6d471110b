package ui.dialog

import app.http.api.RequestOptions
import app.newscontent.collectFlow
import com.zaldatix.android.brivobex.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * Collects the response with the shared client: a failure goes to onFailure, the response's data,
 * when there is some, to onSuccess.
 */
suspend fun <V : Any> Flow<BaseResponse<V?>?>.callback(onFailure: (Throwable) -> Unit, onSuccess: suspend (V) -> Unit) =
    collectFlow(requestOptions = RequestOptions(false, null), onError = onFailure, onSuccess = onSuccess)

/** A request parameter that may be absent: a null value leaves the key out of the map (as Gson would drop it). */
fun HashMap<String, Any>.put(key: String, value: String?) {
    if (value != null) {
        put(key, value as Any)
    }
}

/** The popup queue the dialog was shown from. */
internal val DeeplinkTalmeRenDialog.popupQueue: app.util.PopupQueue?
    get() = dialogQueue

/** Loads the report again; count is the number of attempts made before this one. */
internal fun DeeplinkTalmeRenDialog.retry(count: Int) = loadData(count)
