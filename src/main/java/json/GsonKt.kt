package json

import com.google.gson.Gson

/** The shared Gson, for callers that reach it as a plain function. */
fun getGson(): Gson = GsonProvider.gson
