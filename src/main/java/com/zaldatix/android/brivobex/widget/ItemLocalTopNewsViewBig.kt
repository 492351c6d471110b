package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import app.binding.ShapeImageBinding2
import com.zaldatix.android.brivobex.R

/**
 * The first (big) local top news card: cover on the left, title, media icon and name, publish
 * time. LocalTopNewsHolder fills itemBinding.
 */
class ItemLocalTopNewsViewBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val itemBinding: ShapeImageBinding2 = inflateShapeImageBinding2(this)

    /** The cover image (cleared on recycle). */
    val topNewsImage: ImageView
        get() = itemBinding.leftImage
}

/** Inflates shape_image_binding2 into parent and binds its views by id. */
internal fun inflateShapeImageBinding2(parent: ConstraintLayout): ShapeImageBinding2 {
    val root = LayoutInflater.from(parent.context)
        .inflate(R.layout.shape_image_binding2, parent, false) as ConstraintLayout
    parent.addView(root)
    return ShapeImageBinding2(
        root,
        root.findViewById<ShapeableImageView>(R.id.left_image),
        root.findViewById<ShapeableImageView>(R.id.right_image),
        root.findViewById<TextView>(R.id.title_text),
        root.findViewById<TextView>(R.id.subtitle_text),
        root.findViewById<ShapeableImageView>(R.id.center_image),
        root.findViewById<TextView>(R.id.footer_text)
    )
}
