/*
 * Captures the nullable TopicName type so Gson can deserialize it.
 */
package app.home

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.network.rsp.TopicName

class TopicNameTypeToken : TypeToken<TopicName?>()
