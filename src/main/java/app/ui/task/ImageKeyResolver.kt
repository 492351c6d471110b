package app.ui.task

/**
 * Fills an image column's url-to-position map two entries at a time: resolveKey puts key at
 * position index and returns the url at nextIndex, which the caller then puts at nextIndex.
 */
object ImageKeyResolver {

    fun resolveKey(
        index: Int,
        map: MutableMap<String, Int>,
        key: String,
        list: List<String>,
        nextIndex: Int
    ): String {
        map[key] = index
        return list[nextIndex]
    }
}
