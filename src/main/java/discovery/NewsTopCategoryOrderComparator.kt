/*
 * Orders top categories by orderNum, largest first, by swapping the operands of compareValues.
 */
package discovery

import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

class NewsTopCategoryOrderComparator : Comparator<NewsTopCategory> {
    override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
        return compareValues(o2.orderNum, o1.orderNum)
    }
}
