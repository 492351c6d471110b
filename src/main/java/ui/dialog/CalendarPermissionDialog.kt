package ui.dialog

import app.popup.TurnOnCalendarPermissionFragment

/** The calendar permission pop (pop_turn_on_calendar_permission) under the name callers use. */
typealias CalendarPermissionDialog = TurnOnCalendarPermissionFragment
