package ui.dialog

/**
 * Ties the generic yd.a_2 to String.
 */
class StringValueHolder : yd.a_2<String>()
