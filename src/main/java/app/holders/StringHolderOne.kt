/*
 * Subclasses Gson's TypeToken so the String type argument stays readable at runtime.
 */
package app.holders

import com.google.gson.reflect.TypeToken

class StringHolderOne : TypeToken<String>()
