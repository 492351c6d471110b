/*
 * A Gson TypeToken subclass that captures String as its type.
 */
package app.util

import com.google.gson.reflect.TypeToken

class MeViewModel: TypeToken<String>()
