package appui

/** The ad-event log, under the name the listeners use. */
typealias LogHelper = EventLogger
