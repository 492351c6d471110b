/*
 * Adapts click callbacks for the holders. clickListener forwards a click to invoke only when both
 * the item and the event are non-null; invoke itself has an empty body.
 */
package com.zaldatix.android.brivobex.ui.election

import android.view.View
import kotlin.jvm.functions.Function3
import app.selnetix.TrackingEvent

internal object NewsItemClickHandler : Function3<View, Any, TrackingEvent, Unit> {
    override fun invoke(view: View, any: Any, newsClickEnum: TrackingEvent) {
    }

    /** The handler in the form the holders take. */
    val clickListener: (View, Any?, TrackingEvent?) -> Unit = { view, any, event ->
        if (any != null && event != null) invoke(view, any, event)
    }
}
