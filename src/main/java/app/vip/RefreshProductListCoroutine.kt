/*
 * Calls the fragment's refreshSubUi, then makes the product adapter redraw every item.
 */
package app.vip

class RefreshProductListCoroutine(
    private val fragment: ProductFragment
) {
    suspend operator fun invoke() {
        fragment.apply {
            refreshSubUi()
            productAdapter.notifyDataSetChanged()
        }
    }
}
