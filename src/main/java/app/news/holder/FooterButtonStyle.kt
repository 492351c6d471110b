package app.news.holder

import android.view.View
import com.google.android.material.button.MaterialButton

/** Styles one of the footer's interest buttons as chosen or not (NewsFooterHolder.setButtonSelected). */
internal fun applyButtonStyle(holder: NewsFooterHolder, button: View, selected: Boolean) =
    NewsFooterHolder.setButtonSelected(holder, button as MaterialButton, selected)
