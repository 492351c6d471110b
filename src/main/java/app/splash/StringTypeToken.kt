/*
 * Gives Gson a TypeToken whose captured type is String.
 */
package app.splash

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
