package dateutil

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One SimpleDateFormat per pattern and thread, in the default locale.
 */
object DateFormats {
    private val formats = object : ThreadLocal<HashMap<String, SimpleDateFormat>>() {
        override fun initialValue(): HashMap<String, SimpleDateFormat> = HashMap()
    }

    @JvmStatic
    fun get(pattern: String): SimpleDateFormat {
        val map = formats.get()!!
        return map.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }
    }
}
