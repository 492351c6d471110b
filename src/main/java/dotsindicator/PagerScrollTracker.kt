package dotsindicator

/**
 *
 * Utility class to reduce the amount looping through different dots during the animation.
 * In most cases it's possible to do only 2 updates.
 *
 */
abstract class PagerScrollTracker {
    private var lastLeft = -1
    private var lastRight = -1

    internal abstract fun updateDot(position: Int)
    internal abstract fun updateOffset(position: Int, nextPosition: Int, offset: Float)
    internal abstract fun getCount(): Int

    fun onPageScrolled(position: Int, offset: Float) {
        var newPosition = position + offset
        val lastPosition = getCount() - 1f
        // Nudges the last position below the end so right stays in range. For example, with 4
        // pages 3.0 becomes 2.9999, giving left 2 and right 3.
        if (newPosition == lastPosition) {
            newPosition -= .0001f
        }

        val left = newPosition.toInt()
        val right = left + 1

        if (right > lastPosition
            || left < 0
        ) return

        // Fraction between left and right. For example, 2.3 gives 0.3.
        val subOffset = newPosition % 1
        updateOffset(left, right, subOffset)
        if (lastLeft != -1) {
            // Update all the ignored Dots (skipped because of quick scrolling)
            if (left > lastLeft) {
                // Dots jumped over by a fast forward scroll still get updated.
                for (i in lastLeft until left) {
                    updateDot(i)
                }
            }
            // When scrolling back, dots from the old right edge down to right + 1 are updated.
            if (right < lastRight) {
                updateDot(lastRight)
                for (i in (right + 1)..lastRight) {
                    updateDot(i)
                }
            }
        }
        lastLeft = left
        lastRight = right
    }
}
