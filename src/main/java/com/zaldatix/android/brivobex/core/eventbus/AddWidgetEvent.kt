package com.zaldatix.android.brivobex.core.eventbus

/**
 * A home-screen widget was added; className is the widget provider's class name.
 */
class AddWidgetEvent(val className: String)
