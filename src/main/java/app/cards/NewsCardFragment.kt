/*
 * Shows one news item as a card, with its publish text, its title and its cover loaded into photo
 * behind a loading placeholder, and a debounced tap hands the item to onNewsClick. The caller sets
 * news and onNewsClick before the views are set up. While news is null, the card stays unfilled
 * and taps do nothing.
 */
package app.cards

import app.base.BaseFragment
import app.binding.CardTextBinding
import app.lifecycle.ImageLoader
import app.ui.task.PictureLoadingDrawable
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.model.News

class NewsCardFragment : BaseFragment<CardTextBinding>() {

    var news: News? = null
    var onNewsClick: ((News) -> Unit)? = null

    override fun setupViews() {
        binding?.let { b ->
            news?.let { item ->
                b.dateText.text = item.getPublish(b.dateText.context)
                b.titleText.text = item.title
                ImageLoader.with(b.photo)
                    .load(item.cover)
                    .placeholder(
                        PictureLoadingDrawable(
                            b.photo.context
                        )
                    )
                    .into(b.photo)
            }
        }
    }

    override fun setupListeners() {
        binding?.cardView?.setOnDebouncedClickListener {
            news?.let { onNewsClick?.invoke(it) }
        }
    }

    override fun createBinding(): CardTextBinding {
        return CardTextBinding.inflate(layoutInflater)
    }

    companion object
}
