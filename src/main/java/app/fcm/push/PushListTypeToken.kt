/*
 * Gives Gson the List<String> type for reading cached push ids.
 */
package app.fcm.push

import com.google.gson.reflect.TypeToken

internal class PushListTypeToken : TypeToken<List<String>>()
