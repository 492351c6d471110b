package select.impl

/**
 * A named state of a select (see SelectConstants); states are compared by identity.
 */
internal class SelectState(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
