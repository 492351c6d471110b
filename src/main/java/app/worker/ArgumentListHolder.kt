/*
 * Carries a mutable argument list for code that expects an ArgumentList.
 */
package app.worker

import app.sqlite.ArgumentList

class ArgumentListHolder : ArgumentList {
    lateinit var arguments: ArrayList<Any>
}
