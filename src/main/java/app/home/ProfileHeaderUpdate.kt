/*
 * Fills the header. With no bitmap it shows the title text; with one it blanks the title and shows
 * the image.
 */
package app.home

import android.graphics.Bitmap
import app.binding.NewsDetailBinding

internal fun profileHeaderUpdate(
    bitmap: Bitmap?,
    binding: NewsDetailBinding,
    profileTitle: String,
) {
    if (bitmap == null) {
        binding.relatedTitle.setText(profileTitle)
    } else {
        binding.relatedTitle.setText("")
        binding.coverImage.setImageBitmap(bitmap)
    }
}
