/*
 * Holds a static default value that is set to 0 when the object first loads.
 */
package app.util

import android.os.Build
import java.util.Locale

object DisplayConfig {


    @JvmField
    val defualtValue: Int

    init {
        defualtValue = 0
        Build.BRAND.lowercase(Locale.ROOT)
    }

}
