/*
 * Turns a player state code into its number plus a short label.
 */
package app.homevideo

class PlayerStateFormatter {
    /**
     * 获取播放状态对应描述
     *
     * @param state 状态
     * @return 状态字符串
     */
    fun describeState(state: Int): String {
        // Codes outside the listed ones, such as 4, return only the number, e.g. "4".
        return when (state) {
            -1 -> "-1 unStart"
            1 -> "1 playing"
            2 -> "2 paused"
            3 -> "3 buffering"
            5 -> "5 cued"
            0 -> "0 ended"
            else -> "$state"
        }
    }
}
