/*
 * GradientDrawable whose setColor override just forwards to the superclass.
 */
package dotsindicator

import android.graphics.drawable.GradientDrawable

class ColorGradientDrawable() : GradientDrawable() {
    override fun setColor(argb: Int) {
        super.setColor(argb)
    }
}
