/*
 * Click action that makes its product the adapter's selectedProduct and rebinds all rows to show
 * the selection.
 */
package app.city

import android.view.View
import com.zaldatix.android.brivobex.network.rsp.pay.SubscriptionProduct

class ProductSelectAction(
    private val owner: SubscriptionAdapter,
    private val product: SubscriptionProduct
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.selectedProduct = product
        owner.notifyDataSetChanged()
    }
}
