package app.news.detail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.util.NewsUiUtils

/**
 * Observes data for owner; an owner already destroyed, or an observer already bound to another
 * owner, is ignored instead of thrown.
 */
fun <T> NewsUiUtils.observeSafely(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
    try {
        data.observe(owner, observer)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}
