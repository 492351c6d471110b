package app.news.holder

import android.view.View
import app.selnetix.TrackingEvent

/** The detail page's click callback of the web content holder (its onClickLister). */
val NewsWebViewHolder.onDetailClick: (View, Any, TrackingEvent) -> Unit
    get() = onClickLister
