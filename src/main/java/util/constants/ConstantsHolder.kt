/*
 * Holds a single Sentinel instance and a fixed set of two IDs.
 */
package util.constants

object ConstantsHolder {

    @JvmField
    val SENTINEL: ConstantsHolder.Sentinel = ConstantsHolder.Sentinel()

    @JvmField
    val SPECIAL_IDS: Set<Int> = setOf(7, 20)

    class Sentinel
}
