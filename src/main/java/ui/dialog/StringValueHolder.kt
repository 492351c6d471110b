package ui.dialog

import com.google.gson.reflect.TypeToken

/**
 * Gson's TypeToken tied to String.
 */
class StringValueHolder : TypeToken<String>()
