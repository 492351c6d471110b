/*
 * Mutable holder of four float values, each zero by default.
 */
package fx.config

data class FxBorderMargin(
        var t: Float = 0f,
        var l: Float = 0f,
        var b: Float = 0f,
        var r: Float = 0f
)
