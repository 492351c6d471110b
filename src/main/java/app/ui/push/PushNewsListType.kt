/*
 * Captures the generic List<PushNews> type so Gson can parse JSON arrays.
 */
package app.ui.push

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.PushNews

class PushNewsListType : TypeToken<List<PushNews>>()
