/*
 * Mutable holder of four float limits, each zero by default.
 */
package fx.config

data class FxBoundaryConfig(
        var minW: Float = 0f,
        var maxW: Float = 0f,
        var minH: Float = 0f,
        var maxH: Float = 0f) {

    /**
     * Overwrites this instance in place and returns it, so calls can be chained.
     */
    fun copyFrom(other: FxBoundaryConfig): FxBoundaryConfig {
        minW = other.minW
        maxW = other.maxW
        minH = other.minH
        maxH = other.maxH
        return this
    }
}
