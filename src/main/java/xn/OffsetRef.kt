package xn

/**
 * A float shared between a caller and the callback it hands out: the ad offsets a news page
 * reports back for its web view.
 */
class OffsetRef {
    var value: Float = 0f
}
