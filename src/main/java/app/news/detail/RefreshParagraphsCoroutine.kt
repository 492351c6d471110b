/*
 * Rebuilds a content fragment's full paragraph list. Ad and widget paragraphs from paragraphList()
 * come first, then the content paragraphs, and the result is submitted to the adapter on the main
 * thread.
 */
package app.news.detail

import adhelper.AdHelper
import android.annotation.SuppressLint
import com.zaldatix.android.brivobex.model.ParagraphModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("NotifyDataSetChanged")
suspend fun RefreshParagraphsCoroutine(fragment: NewsContentFragment) {
    fragment.adParagraphs.clear()
    val adAndWidgetParagraphs = fragment.paragraphList()
    fragment.adParagraphs.addAll(adAndWidgetParagraphs)
    val fullParagraphs: MutableList<ParagraphModel> = mutableListOf()
    fullParagraphs.addAll(fragment.adParagraphs)
    val adParagraphSize = fragment.adParagraphs.size
    if (AdHelper.isAdDisabled()) {
        // With ads disabled, ad items are removed from fragment.paragraphs itself, so the removal
        // also holds for later refreshes.
        fragment.paragraphs = fragment.paragraphs.filterNotTo(ArrayList()) {
            it is ParagraphModel.AdItemRecommendNews || it is ParagraphModel.AdItem
        }
    }
    // content paragraphs are inserted right after the ad and widget paragraphs
    if (fragment.paragraphs.isNotEmpty()) {
        fullParagraphs.addAll(adParagraphSize, fragment.paragraphs)
    }
    fragment.adapter?.apply {
        reloadFontGear()
    }
    withContext(Dispatchers.Main) {
        fragment.adapter?.submitList(fullParagraphs)
        // submitList alone skips items that compare equal. This call forces every row to rebind
        // after reloadFontGear.
        fragment.adapter?.notifyDataSetChanged()
    }
}
