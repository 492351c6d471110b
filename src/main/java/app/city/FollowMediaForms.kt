package app.city

import com.bumptech.glide.RequestBuilder
import com.zaldatix.android.brivobex.R

/** The media icon defaults of the follow row: the small loading placeholder, as the tab icons use. */
fun <T> RequestBuilder<T>.applyDefaultOptions(): RequestBuilder<T> =
    placeholder(R.drawable.small_news_loading)
