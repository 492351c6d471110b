/*
 * Immutable record pairing a name with a boolean value; equality compares both.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
