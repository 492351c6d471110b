package app.popup

import com.zaldatix.android.brivobex.ui.MainActivity

/** The base of the activity-bound popups, under the name some popups extend it by. */
typealias BasePopup = ActivityPopup

/** The touch splitter of the add-widget tip, under the name the tip sets it by. */
typealias AddDeskWidgetTipTouchListener = TouchPassThroughListener

/** Whether the main screen's current tab is refreshing; popups let touches through meanwhile. */
@get:JvmName("isCurrentPageRefreshingValue")
val MainActivity.isCurrentPageRefreshing: Boolean
    get() = isRefreshing()

fun MainActivity.isCurrentPageRefreshing(): Boolean = isRefreshing()
