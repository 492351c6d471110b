/*
 * Binds a list of subscription products to selectable period cards in a RecyclerView. For each
 * row, onBindViewHolder fills in the period text and the recommend badge. It then takes prices
 * from the backend product fields or, when billingDetails holds a ProductDetails with the same
 * product id, from that store offer, rebuilding a struck-out original price from the backend
 * discount; formatPriceHolder and its two helpers choose the number format. It styles the card
 * through ProductViewHolder's month and year state methods according to the session's user power.
 * Tapping a card stores it in selectedProduct and rebinds every row, which is how the state
 * methods learn which background to show.
 */
package app.city

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.SubscriptionItemBinding
import app.net.errors.UserSession
import app.pay.BillingClientWrapper
import app.pay.getFirstPricingPhase
import app.util.setOnDebouncedClickListener

import com.android.billingclient.api.ProductDetails
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import com.zaldatix.android.brivobex.network.rsp.pay.SubscriptionProduct

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Callers fill products and billingDetails directly and must notify the adapter themselves.
 * Nothing here sorts or deduplicates them.
 */
class SubscriptionAdapter(): RecyclerView.Adapter<SubscriptionAdapter.ProductViewHolder>() {

    /**
     * Rows in display order; getItemCount follows its size.
     */
    val products = ArrayList<SubscriptionProduct>()
    /**
     * Store product details are matched to rows by productId. When several share an id the first
     * one wins, and a row with no match falls back to backend prices.
     */
    val billingDetails = ArrayList<ProductDetails>()
    /**
     * Set by a card tap and null until then. While it is null, the enabled state methods leave the
     * card background unchanged.
     */
    var selectedProduct: SubscriptionProduct? = null

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product: SubscriptionProduct = products[position]
        val tvOriginPrice = holder.binding.tvPriceOrigin
        // Or-ing the flag keeps the strike-through on recycled views without clearing other paint
        // flags. The text is only made visible when a discount applies.
        tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        // Periods up to 12 are shown as a month count: 6 gives "6" with the plural month label,
        // and 1 gives the singular. Anything above 12, such as 24, is shown as "1" with the year
        // label, not the real number of years.
        if (product.period <= 12) {
            holder.binding.tvPeriodNum.text = product.period.toString()
            if (product.period == 1) {
                holder.binding.tvPeriod.text = holder.binding.root.context.getString(R.string.App_Month)
            } else {
                holder.binding.tvPeriod.text = holder.binding.root.context.getString(R.string.App_Months)
            }
        } else {
            holder.binding.tvPeriodNum.text = "1"
            holder.binding.tvPeriod.text = holder.binding.root.context.getString(R.string.App_Year)
        }

        //最热推荐标记
        if (product.isRecommend()) {
            holder.binding.tvRecommend.visibility = View.VISIBLE
            holder.binding.tvRecommend.text = holder.binding.root.context.getString(R.string.App_Subscribe_Content10, product.recommendContent())
        } else {
            holder.binding.tvRecommend.visibility = View.GONE
        }
        // Chooses the price source. A null match means billingDetails has nothing for this itemId,
        // so backend prices are used.
        var productDetail: ProductDetails? = getProductDetails(product.itemId)
        var showOriginPrice = ""
        var showPrice = ""
        if (productDetail == null) {
            //使用后台价格
            showPrice = product.showProductPrice()
            // With a discount, both the origin price and the discount label are shown. Without
            // one, the label becomes INVISIBLE so it keeps its space, while the origin price is
            // GONE.
            if (product.hasDiscount()) {
                holder.binding.tvPriceOrigin.visibility = View.VISIBLE
                holder.binding.tvDiscount.visibility = View.VISIBLE
                holder.binding.tvDiscount.text = holder.binding.root.context.getString(R.string.App_Discount_Off, product.showOff())
                showOriginPrice = product.showOriginPrice()
                // Only periods 1 and 12 get per-month or per-year wording; any other period shows
                // the bare price string.
                when (product.period) {
                    1 -> {
                        holder.binding.tvPriceOrigin.text = holder.binding.root.context.getString(R.string.App_per_month, showOriginPrice)
                    }
                    12 -> {
                        holder.binding.tvPriceOrigin.text = holder.binding.root.context.getString(R.string.App_per_year, showOriginPrice)
                    }
                    else -> {
                        holder.binding.tvPriceOrigin.text = showOriginPrice
                    }
                }
            } else {
                holder.binding.tvDiscount.visibility = View.INVISIBLE
                holder.binding.tvPriceOrigin.visibility = View.GONE
            }

            // The same period rule applies to the current price, which is shown whether or not
            // there is a discount.
            when (product.period) {
                1 -> {
                    holder.binding.tvPrice.text = holder.binding.root.context.getString(R.string.App_per_month, showPrice)
                }
                12 -> {
                    holder.binding.tvPrice.text = holder.binding.root.context.getString(R.string.App_per_year, showPrice)
                }
                else -> {
                    holder.binding.tvPrice.text = showPrice
                }
            }
        } else {
            //使用google商店价格
            var productOfferToken: ProductDetails.PricingPhases? = null
            // Stays empty when the details have no offers or the first offer has no phases.
            // tvPrice then shows the period wording around an empty price.
            var productOfferPrice = ""//谷歌商店展示价格
            var total = 0.0//按后台折扣换算出的原价
            var productOriginPrice: Long = 0L//谷歌商店原价
            if (!productDetail.subscriptionOfferDetails.isNullOrEmpty()) {
                // Only the first offer and its first pricing phase are read; any other offers are
                // ignored.
                productOfferToken = productDetail.subscriptionOfferDetails!![0].pricingPhases
                if (productOfferToken.pricingPhaseList.isNotEmpty()) {
                    productOfferPrice = productOfferToken.pricingPhaseList[0].formattedPrice
                }
            }

            // firstPricingPhase supplies the numeric amount in micros, while productOfferPrice
            // supplies the display string used for the currency symbol and separator style. When
            // firstPricingPhase is null, the discount views are not touched in this binding.
            val firstPricingPhase = productDetail.getFirstPricingPhase()
            if (firstPricingPhase != null) {
                if (product.hasDiscount()) {
                    holder.binding.tvPriceOrigin.visibility = View.VISIBLE
                    holder.binding.tvDiscount.visibility = View.VISIBLE
                    holder.binding.tvDiscount.text = holder.binding.root.context.getString(R.string.App_Discount_Off, product.showOff())
                    try {
                        // total divides the store price by discountNum, read as a percentage of
                        // the original price. For example, 4,990,000 micros with discountNum 50
                        // gives 4.99 / 0.50 = 9.98.
                        productOriginPrice = firstPricingPhase.priceAmountMicros

                        // 检查价格是否有效
                        if (productOriginPrice >= 0) {
                            // 按后台折扣比例换算出原价
                            total = productOriginPrice / 1000000.0 / (product.discountNum.toFloat() / 100f)
                            // Takes the run of non-digit characters at the start of
                            // productOfferPrice: "$4.99" gives "$" and "US$ 4.99" gives "US$ ". A
                            // price that begins with a digit yields an empty symbol, so a trailing
                            // symbol is not carried over.
                            val currencySymbolRegex = "^\\D+".toRegex()
                            var currencySymbol = ""

                            try {
                                currencySymbolRegex.find(productOfferPrice)?.value?.let {
                                    currencySymbol = it
                                }
                            } catch (e: Throwable) {
                                // 忽略错误
                            }
                            // The separator style is read from productOfferPrice so the rebuilt
                            // origin matches the store string, for example "$" + "9.98". If
                            // formatting fails, only the symbol remains.
                            showOriginPrice = currencySymbol + formatPriceHolder(productOfferPrice, total)
                            when (product.period) {
                                1 -> {
                                    holder.binding.tvPriceOrigin.text = holder.binding.root.context.getString(R.string.App_per_month, showOriginPrice)
                                }
                                12 -> {
                                    holder.binding.tvPriceOrigin.text = holder.binding.root.context.getString(R.string.App_per_year, showOriginPrice)
                                }
                                else -> {
                                    holder.binding.tvPriceOrigin.text = showOriginPrice
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure in this block is caught, so binding goes on to set the
                        // current price and the card state.
                        e.message
                    }
                } else {
                    holder.binding.tvDiscount.visibility = View.INVISIBLE
                    holder.binding.tvPriceOrigin.visibility = View.GONE
                    holder.binding.tvPriceOrigin.visibility = View.GONE
                }
            }

            // Only this store-price branch records product ids in BillingClientWrapper, and it
            // does so as rows bind, so the stored ids come from whichever rows were bound last. A
            // period other than 1 or 12 also overwrites monthlyProductId.
            when (product.period) {
                1 -> {
                    BillingClientWrapper.monthlyProductId = product.itemId
                    holder.binding.tvPrice.text = holder.binding.root.context.getString(R.string.App_per_month, productOfferPrice)
                }
                12 -> {
                    BillingClientWrapper.yearlyProductId = product.itemId
                    holder.binding.tvPrice.text = holder.binding.root.context.getString(R.string.App_per_year, productOfferPrice)
                }
                else -> {
                    BillingClientWrapper.monthlyProductId = product.itemId
                    holder.binding.tvPrice.text = productOfferPrice
                }
            }
        }

        // Card state depends on the session's user power. When it is null, no state method runs
        // and the card keeps whatever styling it already had.
        val userPower = UserSession.getUserPower()
        if (userPower != null) {
            if (userPower.isSubVip()) {
                when (userPower.monthType) {
                    // Yearly subscriber: a non-year card is disabled through applyMonthState,
                    // which shows ivPeriodSub, so the marker is hidden again right after. The year
                    // card is disabled with the marker kept.
                    PeriodEnum.YEAR.period -> {
                        if (product.period != userPower.monthType) {
                            holder.applyMonthState(holder.binding.root.context, false)
                            holder.binding.ivPeriodSub.visibility = View.GONE
                        } else {
                            holder.applyYearState(holder.binding.root.context, false)
                            holder.binding.ivPeriodSub.visibility = View.VISIBLE
                        }
                    }
                    // Monthly subscriber: other cards stay selectable with year styling, including
                    // the gradient price, while the month card is disabled.
                    PeriodEnum.MONTH.period -> {
                        if (product.period != userPower.monthType) {
                            holder.applyYearState(holder.binding.root.context, true)
                        } else {
                            holder.applyMonthState(holder.binding.root.context, false)
                        }
                    }
                    else -> {
                        // Any other monthType: both enabled states run and the year one is applied
                        // last, so its background choice, colours and price gradient win.
                        holder.applyMonthState(holder.binding.root.context, true)
                        holder.applyYearState(holder.binding.root.context, true)
                    }
                }
            } else {
                // Without a subscription every card is selectable, and periods other than month
                // and year use month styling.
                when (product.period) {
                    PeriodEnum.MONTH.period -> {
                        holder.applyMonthState(holder.binding.root.context, true)
                    }
                    PeriodEnum.YEAR.period -> {
                        holder.applyYearState(holder.binding.root.context, true)
                    }
                    else -> {
                        holder.applyMonthState(holder.binding.root.context, true)
                    }
                }
            }
        }

        // A tap records this product and rebinds every row, so each card's state method can
        // restyle against the new selection. Cards disabled by the state methods have
        // clPeriod.isEnabled set to false.
        holder.binding.clPeriod.setOnDebouncedClickListener {
            selectedProduct = product
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the first billingDetails entry whose productId equals productId, or null when none
     * match. The scan is linear and runs on every bind.
     */
    private fun getProductDetails(productId: String): ProductDetails? {
        val mList = arrayListOf<ProductDetails>()
        for (product in billingDetails) {
            if (product.productId == productId) {
                mList.add(product)
            }
        }
        return if (mList.isNotEmpty()) mList[0] else null
    }

    /**
     * Formats price with the "#,##0.00" pattern, using US symbols (comma grouping, dot decimal) or
     * German symbols (dot grouping, comma decimal), as judged from formattedPrice. For example,
     * 1234.5 becomes "1,234.50" or "1.234,50". A null formattedPrice or any other failure returns
     * an empty string.
     */
    private fun formatPriceHolder(formattedPrice: String?, price: Double): String {
        return try {
            val format: NumberFormat
            if (commaCount(formattedPrice!!) && dotCount(formattedPrice)) {
                // When both characters appear, whichever comes first is taken as the grouping
                // separator.
                if (formattedPrice.indexOf(',') < formattedPrice.indexOf('.')) {
                    // example: 1,234.56
                    // english decimal separator for americas/united kingdom
                    format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
                } else {
                    // example: 1.234,56
                    // german decimal separator
                    format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMANY))
                }
            } else if (commaCount(formattedPrice)) {
                // A lone comma counts as grouping only when exactly three characters follow it,
                // counted to the end of the whole string, so a trailing symbol or space shifts the
                // test. "1,234" picks US and "1,23" picks German.
                if (formattedPrice.indexOf(",") == (formattedPrice.length - 1) - 3) {
                    // example: 1,234
                    // comma as thousands separator
                    format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
                } else {
                    // example: 1,23
                    // comma as decimal separator
                    format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMANY))
                }
            } else if (dotCount(formattedPrice)) {
                // The same three-characters-after rule applies to a lone dot: "1.234" picks German
                // and "1.23" picks US.
                if (formattedPrice.indexOf(".") == (formattedPrice.length - 1) - 3) {
                    // example: 1.234
                    // dot as thousands separator
                    format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.GERMANY))
                } else {
                    // example: 1.23
                    // dot as decimal separator
                    format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
                }
            } else {
                // example 1234
                // without cents
                format = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
            }
            // The pattern always gives two decimals, even when the store string has none.
            format.format(price)
        } catch (t: Throwable) {
            ""
        }
    }

    /**
     * Returns presence, not a count; formatPriceHolder only needs to know whether the character
     * occurs.
     */
    private fun commaCount(str: String): Boolean {
        return str.contains(',')
    }

    private fun dotCount(str: String): Boolean {
        return str.contains('.')
    }

    /**
     * One layout serves every row, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding =
            SubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * An inner class, so the state methods can read the adapter's selectedProduct. In both
     * methods, false means a subscribed, disabled card: text greyed, disable background,
     * ivPeriodSub shown and clPeriod disabled. True means a selectable card.
     */
    inner class ProductViewHolder(val binding: SubscriptionItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun applyMonthState(context: Context, isNoSubscribe: Boolean) {
            if (!isNoSubscribe) {
                binding.tvPeriodNum.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                binding.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                binding.tvPeriod.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                binding.clPeriod.setBackgroundResource(R.drawable.bg_gradient_sub_disable)
                binding.ivPeriodSub.visibility = View.VISIBLE
                binding.clPeriod.isEnabled = false
            } else {
                // The background follows the selected product's period, not whether this row is
                // that product, so with a monthly selection every card styled here gets the select
                // background. With no selection or another period, the background is left
                // unchanged.
                if (selectedProduct?.period == PeriodEnum.MONTH.period) {
                    binding.clPeriod.setBackgroundResource(R.drawable.bg_gradient_sub_select)
                } else if (selectedProduct?.period == PeriodEnum.YEAR.period) {
                    binding.clPeriod.setBackgroundResource(R.drawable.bg_gradient_sub_normal)
                }
                binding.tvPeriodNum.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                binding.tvPrice.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                binding.tvPeriod.setTextColor(ContextCompat.getColor(context, R.color.white_60))
                binding.tvPrice.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                binding.ivPeriodSub.visibility = View.GONE
                binding.clPeriod.isEnabled = true
            }
        }

        fun applyYearState(context: Context, isNoSubscribe: Boolean) {
            if (!isNoSubscribe) {
                binding.tvPeriodNum.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                binding.tvPeriod.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                binding.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.white_30))
                binding.clPeriod.setBackgroundResource(R.drawable.bg_gradient_sub_disable)
                binding.ivPeriodSub.visibility = View.VISIBLE
                binding.clPeriod.isEnabled = false
            } else {
                // Mirrors the month rule: a yearly selection gives the select background and a
                // monthly one the normal background.
                if (selectedProduct?.period == PeriodEnum.MONTH.period) {
                    binding.clPeriod.setBackgroundResource(R.drawable.bg_gradient_sub_normal)
                } else if (selectedProduct?.period == PeriodEnum.YEAR.period) {
                    binding.clPeriod.setBackgroundResource(R.drawable.bg_gradient_sub_select)
                }
                binding.tvPeriodNum.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                binding.tvPrice.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                binding.tvPeriod.setTextColor(ContextCompat.getColor(context, R.color.white_60))
                // 价格文字使用横向渐变色
                val measureText = binding.tvPrice.paint.measureText(binding.tvPrice.text.toString())
                val gradient = LinearGradient(
                    0f, 0f, measureText, 0f,
                    intArrayOf(
                        ContextCompat.getColor(
                            binding.tvPrice.context,
                            R.color.vip_text_tip_start
                        ),
                        ContextCompat.getColor(
                            binding.tvPrice.context,
                            R.color.vip_text_tip_end
                        )
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                // A shader on the paint takes over from the white text colour set above for the
                // price.
                binding.tvPrice.paint.shader = gradient
                binding.ivPeriodSub.visibility = View.GONE
                binding.clPeriod.isEnabled = true
            }
        }
    }
}
