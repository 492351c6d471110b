package app.city

import androidx.appcompat.widget.AppCompatImageView
import com.zaldatix.android.brivobex.R

/** The largest zoom factor the big image may be shown at; kept on the view itself. */
var AppCompatImageView.maximumScale: Float
    get() = (getTag(R.id.big_image) as? Float) ?: 1.0f
    set(value) = setTag(R.id.big_image, value)
