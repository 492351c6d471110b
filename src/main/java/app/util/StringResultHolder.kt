/*
 * Declares a subclass of yd.a_2 with a nullable String as its type argument.
 */
package app.util

class StringResultHolder : yd.a_2<String?>()
