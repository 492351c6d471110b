package app.util

/** Shows message as the app's toast (NewsUiUtils.showToast); empty or null shows nothing. */
fun showToast(message: CharSequence?) {
    if (message.isNullOrEmpty()) return
    NewsUiUtils.showToast(message)
}

/** Shows the string resource resId as the app's toast. */
fun showToast(resId: Int) = NewsUiUtils.showToastResource(resId)

@JvmName("showToastOf")
fun CharSequence.showToast() = showToast(this)
