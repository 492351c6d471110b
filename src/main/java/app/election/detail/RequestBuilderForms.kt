package app.election.detail

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/** Glide's placeholder(drawable) under the name the candidate cards call it by. */
fun <T> RequestBuilder<T>.placeholderWithoutRun(drawable: Drawable?): RequestBuilder<T> = placeholder(drawable)

/** Glide's error(drawable) under the name the candidate cards call it by. */
fun <T> RequestBuilder<T>.errorWithoutRun(drawable: Drawable?): RequestBuilder<T> = error(drawable)
