package app.city

import com.zaldatix.android.brivobex.network.rsp.NewsCategory

// Orders categories by orderNum, highest first
class CategoryOrderComparator : Comparator<NewsCategory> {
    /**
     * Arguments are swapped to sort in descending order; for orderNum 3, 7 and 5 the result is 7,
     * 5, 3.
     */
    override fun compare(a: NewsCategory, b: NewsCategory) = compareValues(b.orderNum, a.orderNum)
}
