/*
 * Gives Gson the NewsTopCategory type for deserializing JSON.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class NewsTopCategoryTypeToken : TypeToken<NewsTopCategory>()
