/*
 * Gson type token capturing Int for generic deserialization.
 */
package app.splash

import com.google.gson.reflect.TypeToken

class IntegerTypeToken : TypeToken<Int>()
