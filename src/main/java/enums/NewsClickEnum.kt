package enums

import app.selnetix.TrackingEvent

/**
 * The click kinds a news list reports are the feed's TrackingEvent entries.
 */
typealias NewsClickEnum = TrackingEvent
