/*
 * Predicate, visible across the module, that is true only for AddNewsDeskWidgetTipModel
 * paragraphs.
 */
package app.news.detail

import com.zaldatix.android.brivobex.model.ParagraphModel

internal val widgetTipFilter: (ParagraphModel) -> Boolean = {
    it is ParagraphModel.AddNewsDeskWidgetTipModel
}
