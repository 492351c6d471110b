/*
 * Shows the subscription purchase page and runs its buy, restore and refresh actions. On setup it
 * styles the statement and gradient texts, starts the looping button animation and loads products,
 * first from the billing wrapper's cache and otherwise from a fetch. applyProductList resolves
 * each product's store ProductDetails into monthlySubscription or yearlySubscription, which the
 * buy button then reads to launch a plain purchase or, for an active monthly subscriber choosing
 * yearly, an upgrade that needs the old purchase token. The loading, empty and content containers
 * are switched so that one is visible at a time, and refreshSubUi sets the button from the user's
 * current subscription.
 */
package app.vip

import com.zaldatix.android.brivobex.core.eventbus.subscribe
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.binding.FragmentProductBinding
import app.city.SubscriptionAdapter
import ui.dialog.LoadingDialog
import app.bus.EventBusHolder
import app.startup2.NetworkUtils
import app.net.errors.UserSession
import app.pay.BillingClientWrapper
import app.pay.RestorePurchaseCoroutine
import app.pay.LaunchSubscriptionUpgradeBilling
import kotlin.jvm.internal.Ref
import app.pay.getOfferToken
import app.pay.getOfferToken
import json.GsonProvider as GsonUtils
import app.util.UpEventHelper
import app.util.NewsCoroutines.exceptionLogger
import app.util.setOnDebouncedClickListener
import app.util.NewsUiUtils.showToastResource
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.RefreshPowerEvent
import com.zaldatix.android.brivobex.network.rsp.pay.PeriodEnum
import com.zaldatix.android.brivobex.network.rsp.pay.SubscriptionProduct
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductFragment : BaseFragment<FragmentProductBinding>() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Holds the list shown in subList and the user's choice in selectedProduct, which the buy
     * button reads; its list is replaced in applyProductList.
     */
    internal val productAdapter = SubscriptionAdapter()
    /**
     * Store details for the monthly product; null until applyProductList matches one, and not
     * cleared when a later refresh returns none for this period.
     */
    private var monthlySubscription: ProductDetails? = null
    private var yearlySubscription: ProductDetails? = null
    /**
     * Shown by the restore button just before the purchase query is launched.
     */
    internal val restoreDialog = LoadingDialog()

    override fun createBinding(): FragmentProductBinding {
        return FragmentProductBinding.inflate(layoutInflater)
    }

    /**
     * Does nothing to the views when binding is null, but refreshProduct at the end still runs and
     * later checks binding again.
     */
    override fun setupViews() {
        val productBinding = binding
        if (productBinding != null) with(productBinding) {

            // Pads clRemove's top by the status bar height and keeps its other paddings; the
            // insets are returned, not consumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(clRemove) { v, insets ->
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(v.paddingLeft, statusBars.top, v.paddingRight, v.paddingBottom)
                insets
            }

            // Starts in the loading state; refreshProduct or applyProductList switches to empty or
            // content later.
            clLoading.visibility = View.VISIBLE
            clContent.visibility = View.GONE
            clEmpty.visibility = View.GONE

            // The statement embeds the app name and the subscription tag; only the tag's range
            // gets the link spans below.
            val tag = getString(R.string.App_Subscribe_GoogleSubscription)
            val label = getString(R.string.App_Subscribe_Statement, getString(R.string.App_Name), tag)
            val text = SpannableString(label)

            try {


                // With no context the spans are skipped, but tvState still shows the plain
                // statement.
                context?.let { context ->

                    val start = label.indexOf(tag)

                    // If the tag is not in the statement, indexOf gives -1, setSpan throws, and
                    // the outer catch leaves tvState without this text. Example: a tag of 10
                    // characters found at index 25 spans 25 to 35.
                    val end = start + tag.length
                    //加下划线
                    text.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    //设置点击事件
                    text.setSpan(object : ClickableSpan() {
                        // Opens the store's subscription management page; if no app can handle the
                        // intent, startActivity throws and a failure toast is shown instead.
                        override fun onClick(widget: View) {
                            //需要跳转的链接
                            try {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/account/subscriptions?package=com.zaldatix.android.brivobex")
                                )
                                startActivity(intent)
                            } catch (e: Throwable) {
                                showToastResource(R.string.App_Subscribe_Failed)
                            }
                        }

                        // Keeps the default link drawing, then forces an underline and colour c4
                        // on the tag.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true //设置下划线
                            ds.color =
                                ContextCompat.getColor(context, R.color.c4) //设置链接文字颜色
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    //设置文字颜色
                    text.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.white_80
                            )
                        ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
                // tag is styled but cannot be clicked.
                tvState.run {
                    setText(text)
                    //设置可点击
                    movementMethod = LinkMovementMethod.getInstance()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }


            // The gradient runs from x = 0 to the measured text width, so its start and end
            // colours line up with the first and last glyphs; past that width CLAMP repeats the
            // edge colour. Example: a label 120 px wide gets the start colour at 0 and the end
            // colour at 120. It is measured once, so later text changes keep the old width.
            var length = tvRemove.paint.measureText(tvRemove.text.toString())

            var shader: Shader = LinearGradient(
                0f,
                0f,
                length,
                0f,
                intArrayOf(
                    ContextCompat.getColor(tvRemove.context, R.color.vip_text_tip_start),
                    ContextCompat.getColor(tvRemove.context, R.color.vip_text_tip_end)
                ),
                null,
                Shader.TileMode.CLAMP
            )
            tvRemove.paint.shader = shader

            // Same width-matched gradient for tvContinue, using the button text colours.
            length = tvContinue.paint.measureText(tvContinue.text.toString())
            shader = LinearGradient(
                0f,
                0f,
                length,
                0f,
                intArrayOf(
                    ContextCompat.getColor(tvContinue.context, R.color.vip_btn_text_start),
                    ContextCompat.getColor(tvContinue.context, R.color.vip_btn_text_end)
                ),
                null,
                Shader.TileMode.CLAMP
            )
            tvContinue.paint.shader = shader

            // Makes the subscribe button animation loop: each time it reaches endState,
            // ResetMotionProgressCoroutine rewinds it and plays it again while cardAction is
            // enabled.
            motionSub.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                }

                override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                    layout?.run {
                        if (currentId == endState) {
                            // post defers the restart until the completion callback has returned,
                            // instead of changing progress inside it.
                            post {
                                lifecycleScope.launch {
                                    ResetMotionProgressCoroutine(this@run, this@with)()
                                }
                            }
                        }
                    }
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            })

            //设置适配器
            subList.adapter = productAdapter


            // Sets the button state from the current subscription before any product is loaded;
            // applyProductList calls it again once the list exists.
            refreshSubUi()
        }
        // Outside the binding check, so loading starts even when binding was null here.
        refreshProduct()
    }

    /**
     * With no binding, none of the listeners or the event subscription are set up.
     */
    override fun setupListeners() {
        with(binding ?: return) {

            // Retry after the empty state; refreshProduct shows loading again and reloads.
            mbRefresh.setOnDebouncedClickListener {
                UpEventHelper.reportSimpleEvent("SubscribePage_VIPLoadingFailed_Refresh_Click")
                refreshProduct()
            }

            cardAction.setOnDebouncedClickListener {
                // Does nothing when no product is selected. The selected product's period picks
                // the monthly or yearly branch; other periods do nothing.
                productAdapter.selectedProduct?.let {
                    UpEventHelper.reportEventVarargs(
                        "SubscribePage_Buy_Click",
                        "ID", it.itemId,
                        "From", BillingClientWrapper.sourceTag
                    )
                    // When the monthly details are missing, the failure is reported as code 401 if
                    // the wrapper says ProductDetails is unsupported, otherwise as 402 (not
                    // loaded).
                    if (it.period == PeriodEnum.MONTH.period) {
                        if (monthlySubscription == null) {
                            if (!BillingClientWrapper.isProductDetailsSupported()) {
                                showToastResource(R.string.App_Subscribe_Content18)
                                UpEventHelper.reportEventVarargs(
                                    "SubscribePage_Buy_Fail",
                                    "Code", "401",
                                    "From", BillingClientWrapper.sourceTag
                                )
                            } else {
                                showToastResource(R.string.App_Subscribe_Fail)
                                UpEventHelper.reportEventVarargs(
                                    "SubscribePage_Buy_Fail",
                                    "Code", "402",
                                    "From", BillingClientWrapper.sourceTag
                                )
                            }
                        } else {
                            // Plain purchase of the monthly details; skipped when the fragment has
                            // no activity.
                            activity?.let { activity ->
                                BillingClientWrapper.launchBillingFlow(
                                    activity,
                                    monthlySubscription!!
                                )
                            }
                        }
                    } else if (it.period == PeriodEnum.YEAR.period) {
                        // Same 401/402 split as the monthly branch when the yearly details are
                        // missing.
                        if (yearlySubscription == null) {
                            if (!BillingClientWrapper.isProductDetailsSupported()) {
                                showToastResource(R.string.App_Subscribe_Content18)
                                UpEventHelper.reportEventVarargs(
                                    "SubscribePage_Buy_Fail",
                                    "Code", "401",
                                    "From", BillingClientWrapper.sourceTag
                                )
                            } else {
                                showToastResource(R.string.App_Subscribe_Fail)
                                UpEventHelper.reportEventVarargs(
                                    "SubscribePage_Buy_Fail",
                                    "Code", "402",
                                    "From", BillingClientWrapper.sourceTag
                                )
                            }
                        } else {
                            // An active monthly subscriber switching to yearly goes through the
                            // upgrade path below, which replaces the old subscription's purchase
                            // token; any other user gets a plain yearly purchase. When
                            // getUserPower() returns null nothing is launched.
                            activity?.let { activity ->
                                //升级/降级逻辑
                                UserSession.getUserPower()?.let { userPower ->
                                    //有效月订阅用户升级/降级
                                    if (userPower.isSubVip() && userPower.monthType == PeriodEnum.MONTH.period) {
                                        //订阅itemId
                                        val mItemId: String = userPower.itemId
                                        //new item sku
                                        yearlySubscription?.let { productDetails ->
                                            //在新产品里找对应的offerToken
                                            BillingClientWrapper.purchaseType = 1
                                            productDetails.toString()

                                            // The new yearly product with its offer token, the one
                                            // item in the billing flow's product list.
                                            val updateParams =
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    .setOfferToken(productDetails.getOfferToken())
                                                    .build()
                                            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
                                                listOf(updateParams)


                                            // Token of the current monthly purchase; looked up
                                            // locally first, and the store is queried only when
                                            // none is found.
                                            var oldToken: String? = null

                                            //从 MMKV 读取本地保存的购买记录
                                            val mutable = ArrayList<Purchase?>()
                                            // Declared outside the try so the catch can log the
                                            // last raw value read.
                                            var tempValue = ""
                                            try {
                                                // The number of stored purchases is kept under a
                                                // separate index key; a read failure counts as zero
                                                // entries.
                                                val size = try {
                                                    MMKV.defaultMMKV().decodeInt("PURCHASE_TOKEN_LIST_array_index")
                                                } catch (e: Exception) {
                                                    e.toString()
                                                    0
                                                }
                                                // Reads the entries indexed 0 until size; for
                                                // example an index of 3 reads PURCHASE_TOKEN_LIST0,
                                                // PURCHASE_TOKEN_LIST1 and PURCHASE_TOKEN_LIST2.
                                                for (i in 0 until size) {
                                                    tempValue = try {
                                                        MMKV.defaultMMKV().decodeString("PURCHASE_TOKEN_LIST$i") ?: ""
                                                    } catch (e: Exception) {
                                                        e.toString()
                                                        ""
                                                    }
                                                    // Empty or missing entries are skipped; the rest are
                                                    // parsed from JSON into Purchase objects.
                                                    if (!TextUtils.isEmpty(tempValue)) {
                                                        val gson = GsonUtils.getGson()
                                                        mutable.add(
                                                            gson.fromJson<Purchase>(
                                                                tempValue,
                                                                object : TypeToken<Purchase>() {}.type
                                                            )
                                                        )
                                                    }
                                                }
                                            } catch (e: Throwable) {
                                                // On any failure while reading, the user and the raw
                                                // value are attached to a Crashlytics report, then
                                                // every stored entry and the index key are deleted;
                                                // purchases parsed before the failure stay in
                                                // mutable.
                                                try {
                                                    FirebaseCrashlytics.getInstance()
                                                        .setCustomKey("User", UserSession.getUser()?.toString() ?: "")
                                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                                        "Data",
                                                        "MMKV getArray key PURCHASE_TOKEN_LIST, tempValue $tempValue, class ${Purchase::class}"
                                                    )
                                                    FirebaseCrashlytics.getInstance().recordException(e)
                                                    val mmkv = MMKV.defaultMMKV()
                                                    val size = try {
                                                        MMKV.defaultMMKV().decodeInt("PURCHASE_TOKEN_LIST_array_index")
                                                    } catch (ex: Exception) {
                                                        ex.toString()
                                                        0
                                                    }
                                                    for (i in 0 until size) {
                                                        mmkv.removeValueForKey("PURCHASE_TOKEN_LIST$i")
                                                    }
                                                    mmkv.removeValueForKey("PURCHASE_TOKEN_LIST_array_index")
                                                } catch (ex: Exception) {
                                                    ex.toString()
                                                }
                                            }

                                            // Takes the first stored purchase whose products
                                            // include the current monthly itemId; stays null if
                                            // none matches.
                                            oldToken = mutable.filterNotNull().firstOrNull { purchase ->
                                                purchase.products.contains(mItemId)
                                            }?.purchaseToken

                                            // Without a local token,
                                            // LaunchSubscriptionUpgradeBilling queries the store's
                                            // subscription purchases for mItemId on the IO
                                            // dispatcher, getting the holder with the empty local
                                            // token and the ready product list.
                                            if (TextUtils.isEmpty(oldToken)) {
                                                //本地没有找到旧订阅的 token
                                                val queryProductDetailsParams = QueryPurchasesParams.newBuilder()
                                                    .apply {
                                                        setProductType("subs")
                                                    }
                                                    .build()
                                                // Only an AppCompatActivity gets this query; for any
                                                // other activity no flow is launched.
                                                if (activity is androidx.appcompat.app.AppCompatActivity) {
                                                    CoroutineScope(Dispatchers.IO + exceptionLogger).launch {
                                                        LaunchSubscriptionUpgradeBilling(
                                                            queryProductDetailsParams,
                                                            mItemId,
                                                            Ref.ObjectRef<String?>().also { ref -> ref.element = oldToken },
                                                            productDetailsParamsList,
                                                            activity
                                                        )()
                                                    }
                                                }
                                            } else {


                                                // Copied to a local val so the null check can
                                                // smart-cast it.
                                                val oToken = oldToken
                                                if (oToken != null) {
                                                    // The old purchase token is what makes the flow an
                                                    // upgrade of the existing subscription instead of a
                                                    // second one.
                                                    val subscriptionUpdateParams = oToken.run {
                                                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                            .setOldPurchaseToken(this)
                                                            .build()
                                                    }
                                                    val billingFlowBuilder = BillingFlowParams.newBuilder()
                                                    billingFlowBuilder.setObfuscatedAccountId(
                                                        BillingClientWrapper.getBillingUserId()
                                                    )
                                                    billingFlowBuilder.setProductDetailsParamsList(
                                                        productDetailsParamsList
                                                    )
                                                    val billingFlowParam = billingFlowBuilder
                                                        .setSubscriptionUpdateParams(subscriptionUpdateParams)
                                                        .build()
                                                    // Launched on the billing client directly, because
                                                    // the wrapper's launchBillingFlow only takes a
                                                    // ProductDetails and cannot carry update params.
                                                    BillingClientWrapper.billingClient.launchBillingFlow(
                                                        activity,
                                                        billingFlowParam
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        //其他情况
                                        BillingClientWrapper.launchBillingFlow(
                                            activity,
                                            yearlySubscription!!
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }


            mbRestore.setOnDebouncedClickListener {
                UpEventHelper.reportEventWithValue(
                    "SubscribePage_ResumePurchase_Click",
                    "From",
                    BillingClientWrapper.sourceTag
                )
                // When the billing client is not ready, only a failure toast is shown and no query
                // runs.
                if (BillingClientWrapper.isReady()) {
                    try {
                        // A failure to show the dialog is swallowed so that the restore still
                        // runs.
                        restoreDialog.showDialog(this@ProductFragment.childFragmentManager)
                    } catch (e: Throwable) {
                        e.message
                    }
                    activity?.let { activity ->
                        val callback = RestoreListener(this@ProductFragment)
                        val subsQueryParams = QueryPurchasesParams.newBuilder()
                            .apply {
                                this.setProductType("subs")
                            }.build()
                        // Runs on the activity's lifecycle scope on IO; RestoreListener receives
                        // the results with this fragment.
                        activity.lifecycleScope.launch(Dispatchers.IO + exceptionLogger) {
                            RestorePurchaseCoroutine(subsQueryParams, callback)()
                        }
                    }
                } else {
                    showToastResource(R.string.App_Subscribe_Recover_Fail)
                }
            }


            // When a RefreshPowerEvent arrives on the main thread, the product list is refreshed
            // through RefreshProductListCoroutine.
            EventBusHolder.eventBus?.subscribe(
                this@ProductFragment,
                RefreshPowerEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) { _: RefreshPowerEvent ->
                lifecycleScope.launch {
                    RefreshProductListCoroutine(this@ProductFragment)()
                }
            }
        }

    }

    /**
     * Loads products and shows one of the three containers; called on setup, on retry and from
     * outside.
     */
    fun refreshProduct() {
        binding?.run {
            clLoading.visibility = View.VISIBLE
            clEmpty.visibility = View.GONE
            clContent.visibility = View.GONE
        }
        // The loading state above is shown first; this coroutine runs on IO and switches to Main
        // for view changes.
        lifecycleScope.launch(Dispatchers.IO + exceptionLogger) {
            // 等待 billing client ready
            BillingClientWrapper.awaitReady()

            // A non-empty cached list is applied and ends the load, so no fetch is made.
            val localProduct = BillingClientWrapper.getCachedProductionInfo()

            if (localProduct != null && localProduct.list.isNotEmpty()) {
                applyProductList(localProduct.list)
                return@launch
            }
            val oProduct = BillingClientWrapper.fetchProductionInfo()


            // A fetched list is applied even when it is empty; applyProductList then shows the
            // content state before the check below switches to empty.
            if (oProduct != null) {
                applyProductList(oProduct.list)
            }


            // A failed fetch or an empty list ends in the empty state with the retry button;
            // binding being gone skips it.
            if (oProduct == null || oProduct.list.isEmpty()) withContext(Dispatchers.Main) {
                with(binding ?: return@withContext) {
                    UpEventHelper.reportSimpleEvent("SubscribePage_VIPLoadingFailed_Show")
                    clLoading.visibility = View.GONE
                    // The no-network toast is extra; the empty state is shown either way.
                    activity?.let { activity ->
                        if (!NetworkUtils.isNetworkConnected(activity)) {
                            showToastResource(R.string.App_No_NetWork)
                        }
                    }
                    clEmpty.visibility = View.VISIBLE
                    UpEventHelper.reportSimpleEvent(
                        "SubscribePage_VIPLoadingFailed_Show"
                    )
                    clContent.visibility = View.GONE
                }
            }

        }



    }

    /**
     * Does nothing without a binding or user power; an unknown monthType changes nothing.
     */
    fun refreshSubUi() {
        with(binding ?: return) {
            UserSession.getUserPower()?.let { power ->
                if (power.isSubVip()) {
                    //已经是vip
                    val monthType = power.monthType
                    when (monthType) {
                        PeriodEnum.MONTH.period -> {//vip时长是月
                            motionSub.setBackgroundResource(R.drawable.bg_btn_sub)
                            cardAction.isEnabled = true
                            // Monthly subscribers keep the button enabled and animated, since they
                            // can still upgrade.
                            motionSub.post {
                                lifecycleScope.launch {
                                    SubButtonAnimationSecondCoroutine(this@with)()
                                }
                            }
                            //默认选中年
                            val yearList = productAdapter.products.filter {
                                it.period == PeriodEnum.YEAR.period
                            }
                            // Preselects the first yearly product, if the list has one, so the
                            // button offers the upgrade by default.
                            val selectPosition = 0
                            if (yearList.isNotEmpty()) {
                                productAdapter.selectedProduct = yearList[selectPosition]
                            }
                        }

                        // Yearly subscribers get a disabled button; because cardAction is
                        // disabled, ResetMotionProgressCoroutine will not restart the animation.
                        PeriodEnum.YEAR.period -> {//vip时长是年
                            motionSub.setBackgroundResource(R.drawable.bg_gradient_sub_disable)
                            cardAction.isEnabled = false
                        }

                        else -> {
                            //不支持类型
                        }
                    }
                } else {
                    // A user without an active subscription gets the enabled, animated button.
                    motionSub.setBackgroundResource(R.drawable.bg_btn_sub)
                    cardAction.isEnabled = true
                    motionSub.post {
                        lifecycleScope.launch {
                            SubButtonAnimationCoroutine(this@with)()
                        }
                    }
                }
            }
        }


    }

    // 查询商品对应的 ProductDetails，再回到主线程刷新列表
    private suspend fun applyProductList(products: List<SubscriptionProduct>) {
        // Runs on the caller's dispatcher, IO in refreshProduct, before switching to Main.
        val productDetailsList: List<ProductDetails> = BillingClientWrapper.querySubsProduct(products)
        withContext(Dispatchers.Main) {
            // Details are matched to products by productId; details with no match are skipped, and
            // a later match with the same period overwrites an earlier one.
            productDetailsList.forEach { details ->
                val product = products.firstOrNull { it.itemId == details.productId } ?: return@forEach
                if (product.period == PeriodEnum.MONTH.period) {
                    monthlySubscription = details
                } else if (product.period == PeriodEnum.YEAR.period) {
                    yearlySubscription = details
                }
            }
            // Replaces the adapter's list completely, so products from an earlier load do not
            // remain.
            productAdapter.products.clear()
            productAdapter.products.addAll(products)
            productAdapter.notifyDataSetChanged()
            // With no binding the visibility update is skipped, but refreshSubUi still runs and
            // returns on its own check.
            with(binding ?: return@withContext) {
                clLoading.visibility = View.GONE
                clEmpty.visibility = View.GONE
                clContent.visibility = View.VISIBLE
            }
            // Runs after the list is filled so the monthly subscriber's yearly preselection can
            // find a product.
            refreshSubUi()
        }
    }

}
