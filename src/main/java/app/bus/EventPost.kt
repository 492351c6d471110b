package app.bus

/** Posts this event under its class name on the primary bus (EventBusHolder.post). */
fun Any.eventPost() = EventBusHolder.post(this)
