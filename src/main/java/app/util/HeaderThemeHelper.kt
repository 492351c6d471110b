package app.util

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.zaldatix.android.brivobex.R
import gq.SimpleType
import gq.TypeContext
import gq.TypeRef
import x2.DummyTrackOutput
import x2.ExtractorOutput
import x2.SeekMap
import x2.TrackOutput

/**
 * Serves three unrelated roles: a Gson object constructor, an extractor output that discards all
 * tracks, and static header theme lookups.
 */
class HeaderThemeHelper : ObjectConstructor<Any>, ExtractorOutput {

    companion object {
        // Two simple types match when their shape, constructor and every argument match.
        @JvmStatic
        fun TypeContext.isEquivalentNode(type1: SimpleType, type2: SimpleType): Boolean {
            // Cheap checks run first so that mismatched shapes are rejected before any argument is
            // walked.
            if (argumentCount(type1) != argumentCount(type2)) return false
            if (kindOf(type1) != kindOf(type2)) return false
            // Only whether an abbreviation is present is compared here, not the abbreviation
            // itself.
            if ((abbreviation(type1) == null) != (abbreviation(type2) == null)) return false
            if(!areEqualConstructors(constructorOf(type1), constructorOf(type2)))return false
            // A trivial match ends the check early, but only after the constructors have been
            // found equal.
            if(isTrivialEqual(type1, type2))return true
            val count = argumentCount(type1)
            if (count > 0) {
                for ((index) in (0 until count).withIndex()) {
                    val arg1 = argumentAt(type1, index)
                    val arg2 = argumentAt(type2, index)

                    // A star projection has no projection kind or type, so both arguments must
                    // agree on being stars before either is read.
                    if (isStarProjection(arg1) != isStarProjection(arg2)) return false

                    if (!isStarProjection(arg1)) {
                        if (projectionKindOf(arg1) != projectionKindOf(arg2)) return false

                        // Recurses through nested type arguments, so a deep generic is compared
                        // all the way down.
                        if (!isEquivalentType(typeOf(arg1), typeOf(arg2))) return false
                    }
                }
            }

            return true
        }


        @JvmStatic
        fun TypeContext.isEquivalentType(ref1: TypeRef?, ref2: TypeRef?): Boolean {

            // Identical references, including two nulls, match without being resolved.
            if (ref1 === ref2) return true

            val simple1 = simpleTypeOf(ref1)
            val simple2 = simpleTypeOf(ref2)

            // A simple type is never compared with a flexible one; such a mixed pair falls through
            // to false.
            if (simple1 != null && simple2 != null) {
                return isEquivalentNode(simple1, simple2)
            }

            val flex1 = flexibleTypeOf(ref1)
            val flex2 = flexibleTypeOf(ref2)

            // Flexible types match when both their bounds match.
            if (flex1 != null && flex2 != null) {
                return isEquivalentNode(lowerBoundOf(flex1), lowerBoundOf(flex2)) &&
                        isEquivalentNode(upperBoundOf(flex1), upperBoundOf(flex2))
            }

            // Any pair that is neither both simple nor both flexible is treated as different.
            return false
        }

        /**
         * Maps an id onto one of 18 header backgrounds in a repeating cycle. For example, id 19
         * gives 19 % 18 = 1, which is bg_header_2.
         */
        @JvmStatic
        fun backgroundForId(id: Long): Int {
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

            // Reached only for negative ids, because Kotlin's % keeps the sign of the dividend.
            // For example, -1 % 18 = -1.
            return R.drawable.bg_header_1
        }

        /**
         * Uses the same cycle of 18 as backgroundForId, so equal ids pair background N with color
         * N.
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

            // Negative ids land here and get header_1, just as they get bg_header_1 for the
            // background.
            return R.color.header_1
        }
    }

    /**
     * Gives Gson an insertion-ordered map to fill when no more specific type is known.
     */
    override fun construct(): Any = LinkedTreeMap<Any, Any>()

    override fun endTracks() {}

    override fun seekMap(seekMap: SeekMap) {}

    /**
     * Each track gets a fresh output that drops its samples.
     */
    override fun track(id: Int, type: Int): TrackOutput = DummyTrackOutput()
}
