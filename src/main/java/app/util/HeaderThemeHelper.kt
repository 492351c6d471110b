/*
 * Maps a user or media id to one of 18 header backgrounds and one of 18 header colors, using the
 * id's remainder modulo 18. Both lookups use the same remainder, so an id's background bg_header_n
 * always comes with color header_n. The Int overload widens to Long, so it picks the same
 * drawable.
 */
package app.util

import com.zaldatix.android.brivobex.R

/**
 * Header theme lookups: the avatar background and header color for a user or media id.
 */
class HeaderThemeHelper {

    companion object {
        /** The same for an Int id (media ids). */
        @JvmStatic
        fun backgroundForId(id: Int): Int = backgroundForId(id.toLong())

        /**
         * The id cycles through the 18 backgrounds. For example, id 40 leaves remainder 4 and gets
         * bg_header_5.
         */
        @JvmStatic
        fun backgroundForId(id: Long): Int {
            // Kotlin's remainder keeps the sign of the id, so a negative id that isn't a multiple
            // of 18 gives -1 to -17 and matches no branch.
            when (id % 18) {
                0L -> return R.drawable.bg_header_1
                1L -> return R.drawable.bg_header_2
                2L -> return R.drawable.bg_header_3
                3L -> return R.drawable.bg_header_4
                4L -> return R.drawable.bg_header_5
                5L -> return R.drawable.bg_header_6
                6L -> return R.drawable.bg_header_7
                7L -> return R.drawable.bg_header_8
                8L -> return R.drawable.bg_header_9
                9L -> return R.drawable.bg_header_10
                10L -> return R.drawable.bg_header_11
                11L -> return R.drawable.bg_header_12
                12L -> return R.drawable.bg_header_13
                13L -> return R.drawable.bg_header_14
                14L -> return R.drawable.bg_header_15
                15L -> return R.drawable.bg_header_16
                16L -> return R.drawable.bg_header_17
                17L -> return R.drawable.bg_header_18
            }

            // Reached only for negative remainders, so all those ids share the first background.
            return R.drawable.bg_header_1
        }

        /**
         * Uses the same remainder rule as backgroundForId, so id 40 gets header_5 to go with
         * bg_header_5.
         */
        @JvmStatic
        fun colorForId(id: Long): Int {
            when (id % 18) {
                0L -> return R.color.header_1
                1L -> return R.color.header_2
                2L -> return R.color.header_3
                3L -> return R.color.header_4
                4L -> return R.color.header_5
                5L -> return R.color.header_6
                6L -> return R.color.header_7
                7L -> return R.color.header_8
                8L -> return R.color.header_9
                9L -> return R.color.header_10
                10L -> return R.color.header_11
                11L -> return R.color.header_12
                12L -> return R.color.header_13
                13L -> return R.color.header_14
                14L -> return R.color.header_15
                15L -> return R.color.header_16
                16L -> return R.color.header_17
                17L -> return R.color.header_18
            }

            // Negative ids with a nonzero remainder land here, the same as the drawable fallback.
            return R.color.header_1
        }
    }
}
