/*
 * Orders read-month durations by ascending monthIndex, so sorting with it puts lower month indexes
 * first.
 */
package app.home

import com.zaldatix.android.brivobex.network.rsp.ReadMonthDuration

class ReadMonthComparator : Comparator<ReadMonthDuration> {
    override fun compare(first: ReadMonthDuration, second: ReadMonthDuration): Int {
        return first.monthIndex.compareTo(second.monthIndex)
    }
}
