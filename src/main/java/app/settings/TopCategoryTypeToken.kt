/*
 * Supplies the NewsTopCategory type to Gson when CategoryLoader parses cached entries.
 */
package app.settings

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class TopCategoryTypeToken : TypeToken<NewsTopCategory>()
