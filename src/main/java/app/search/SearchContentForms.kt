package app.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.bus.EventBus
import com.zaldatix.android.brivobex.model.NewsModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * subscribe in the form SearchContentFragment calls it (dispatcher and action named): events of
 * type T on the primary bus while owner is at least created.
 */
inline fun <reified T> EventBus.subscribe(
    owner: LifecycleOwner,
    dispatcher: CoroutineDispatcher,
    noinline action: (T) -> Unit
): Job = observe(owner, T::class.java.name, Lifecycle.State.CREATED, dispatcher, false, action)

/**
 * Load-more of the post results: asks the view model for the next page of the current keyword.
 */
class SearchListListener(private val fragment: SearchContentFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.searchPost(fragment.keyword)
    }
}

/**
 * Hands each post result list to the fragment.
 */
class ListResultHandler(private val fragment: SearchContentFragment) : Observer<List<NewsModel>> {
    override fun onChanged(value: List<NewsModel>) {
        fragment.showResults(value)
    }
}
