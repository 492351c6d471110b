/*
 * Holds the startup state constant begin, set to 0, in the interface's companion object.
 */
package app.startup

interface StartupState {
    companion object {
        const val begin: Int = 0
    }
}
