/*
 * Shows the subscription product page. The launcher starts it with a "from" tag and a custom
 * slide-in animation on Android Q and above. init stores that tag in
 * BillingClientWrapper.sourceTag and in a show event, then embeds ProductFragment in the
 * container. finish plays a slide-out animation. showGuideOnce opens the page only while a stored
 * MMKV flag is still unset.
 */
package com.zaldatix.android.brivobex.ui.vip

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.selnetix.BaseActivity
import app.pay.BillingClientWrapper
import app.binding.SingleButtonBinding
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import insets.InsetsListeners
import app.vip.ProductFragment
import app.util.UpEventHelper as Analytics
import app.util.setOnDebouncedClickListener

class ProductionActivity : BaseActivity<SingleButtonBinding>() {

    companion object {
        val launcher = ProductionLauncher()

        /** Opens the product page (launcher.start). */
        fun start(context: Context, from: String) = launcher.start(context, from)
    }

    override fun shouldShowToolbar() = false

    /**
     * The exit animation is applied after super.finish(). API 34 and above use
     * overrideActivityTransition, and older versions use the deprecated overridePendingTransition.
     * An enter animation of 0 means the screen underneath does not animate.
     */
    override fun finish() {
        super.finish()
        kotlin.runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.translate_out_activity)
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(0, R.anim.translate_out_activity)
            }
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Created together with the activity, and this same instance is committed in init.
     */
    private val productFragment = ProductFragment()

    override fun init() {
        // A missing extra becomes "", and that empty tag is sent to billing and to both analytics
        // events.
        val from = intent?.getStringExtra("from").orEmpty()
        // Assigned before the fragment is committed below, so the fragment starts after the tag is
        // set.
        BillingClientWrapper.sourceTag = from
        Analytics.reportEventWithValue("SubscribePage_Show", "From", from)

        setLightStatusBar(true)
        val b = binding
        ViewCompat.setOnApplyWindowInsetsListener(b.button, InsetsListeners.insetsListener)

        b.button.setOnDebouncedClickListener {
            Analytics.reportEventWithValue("SubscribePage_Close_Click", "From", from)
            finish()
        }

        // commitNow adds the fragment synchronously before hideSystemUi runs. Its tag is the
        // fragment's simple class name.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, productFragment, ProductFragment::class.java.simpleName)
            .commitNowAllowingStateLoss()

        hideSystemUi(this)
    }


    override fun createBinding(parent: ViewGroup?): SingleButtonBinding {
        return SingleButtonBinding.inflate(layoutInflater, parent, false)
    }

    override fun onViewsReady() {

    }

    class ProductionLauncher {

        fun start(context: Context, from: String) {
            runCatching {
                // If building the options or starting with them throws, onFailure retries a plain
                // start. An exception from that retry is not caught.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val intent = Intent(context, ProductionActivity::class.java)
                    intent.putExtra("from", from)
                    context.startActivity(intent)
                } else {
                    val anim = ActivityOptions.makeCustomAnimation(context, R.anim.translate_in_activity, 0)
                    val intent = Intent(context, ProductionActivity::class.java)
                    intent.putExtra("from", from)
                    context.startActivity(intent, anim.toBundle())
                }
            }.onFailure {
                val intent = Intent(context, ProductionActivity::class.java)
                intent.putExtra("from", from)
                context.startActivity(intent)
            }
        }

        fun showGuideOnce(context: Context) {
            val key = "mmkv_guide_product"
            // A failed read counts as false, so the page is opened.
            val value = try {
                MMKV.defaultMMKV().decodeBool(key, false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!value) {
                try {
                    // The flag is written before start, so later calls skip the page. If the write
                    // fails, the page may open again on a later call.
                    MMKV.defaultMMKV().encode(key, true)
                } catch (e: Exception) {
                    e.toString()
                }

                start(context, "Inters")
            }
        }

    }
}
