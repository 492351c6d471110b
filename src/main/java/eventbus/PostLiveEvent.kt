package eventbus

/** Posts [event] on the app bus under its class name (the same as event.eventBus()). */
fun postLiveEvent(event: Any) = event.eventBus()
