/*
 * Another Gson token for the same List<PushNews> type, used for parsing.
 */
package app.ui.push

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.PushNews

class PushNewsListTypeAlt : TypeToken<List<PushNews>>()
