package util

import app.util.CommentTextUtils
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.News
import json.getGson

/** The string with its middle hidden, as CommentTextUtils.maskContent does. */
fun String.maskContent(): String = CommentTextUtils.maskContent(this)

/** The first news of a JSON news list; null when the list is empty or does not parse. */
fun String.getFirstNews(): News? = try {
    getGson().fromJson<List<News>>(this, object : TypeToken<List<News>>() {}.type)?.firstOrNull()
} catch (e: Exception) {
    e.toString()
    null
}
