/*
 * Captures PushResult as a Gson type token for parsing JSON.
 */
package app.push

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.PushResult

class PushResultType : TypeToken<PushResult>() {
}
