/*
 * Shows the product screen once store details arrive. With details, both lists fill the fragment
 * and adapter; without, the adapter shows the products alone. Either way the loading and empty
 * panels hide and content shows.
 */
package app.vip

import android.view.View
import app.binding.FragmentProductBinding
import app.startup2.NetworkUtils
import app.util.NewsUiUtils
import com.android.billingclient.api.ProductDetails
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.SubscriptionProduct

class FillStoreProductDetailUpdate(
    private val details: List<ProductDetails>,
    private val fragment: ProductFragment,
    private val products: List<SubscriptionProduct>
) {
    suspend operator fun invoke(): FragmentProductBinding? {
        // Returns the binding after the update, or null when the binding is null, in which case no
        // panel changes.
        return if (details.isNotEmpty()) {
            fragment.fillProductDetails(products, details)
            fragment.productAdapter.setData(products, details)
            fragment.binding?.apply {
                clLoading.visibility = View.GONE
                clEmpty.visibility = View.GONE
                clContent.visibility = View.VISIBLE
            }
        } else {
            // No store details: show the products alone and warn when offline
            fragment.productAdapter.setMockData(products)
            fragment.binding?.apply {
                clLoading.visibility = View.GONE
                clEmpty.visibility = View.GONE
                val activity = fragment.activity
                // Toasts only when the fragment has an activity and that activity reports no
                // network.
                if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
                    NewsUiUtils.showToastResource(R.string.App_No_NetWork)
                }
                clContent.visibility = View.VISIBLE
            }
        }
    }
}
