package device

import android.content.Context

object ContextHelper {
    /**
     * The application context, so work that outlives the calling screen does not hold it.
     */
    fun wrap(context: Context): Context = context.applicationContext ?: context
}
