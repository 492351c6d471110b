package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date in the given SimpleDateFormat pattern, in the device's time zone. */
fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
