/*
 * Builds an activity's screen around a view binding: it sets the window background and status bar
 * color, then places the binding inside an inflated toolbar layout, inside a container the
 * subclass supplies, or alone as the content view. On every path createBinding runs first, then
 * init and then onViewsReady, so both hooks can rely on binding being assigned and shown.
 */
package app.selnetix

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import app.base.ColorRes
import app.binding.ToolbarBinding

import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.ad.FullScreenOpenScreenNativeAdActivity

abstract class BaseActivity2<T : ViewBinding> : AppCompatActivity() {

    /**
     * 获取 contentLayout 容器
     */
    open val contentContainer: ViewGroup?
        get() = null

    lateinit var binding: T
    /**
     * Assigned only on the toolbar path; setToolbarTitle and resetToolbarElevation throw
     * UninitializedPropertyAccessException when shouldShowToolbar returned false.
     */
    lateinit var mToolbarBinding: ToolbarBinding

    abstract fun createBinding(parent: ViewGroup?): T
    abstract fun init()
    abstract fun onViewsReady()

    fun setToolbarTitle(title: String) {
        mToolbarBinding.title.text = title
        mToolbarBinding.title.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the window background is set, so subclasses can
        // act ahead of the activity's own creation.
        onPreCreate()
        if (shouldSetWindowBackground()) {
            window.setBackgroundDrawableResource(ColorRes.c1)
        }
        super.onCreate(savedInstanceState)
        applyStatusBarColor(this, ContextCompat.getColor(this, ColorRes.c1))

        if (shouldShowToolbar()) {
            mToolbarBinding = ToolbarBinding.inflate(layoutInflater)

            setContentView(mToolbarBinding.root)

            // The toolbar root is passed only as a parent; createBinding must not attach the view
            // itself, since the next line adds it and addView throws IllegalStateException for a
            // view that already has a parent.
            binding = createBinding(mToolbarBinding.root)
            mToolbarBinding.root.addView(binding.root)

            mToolbarBinding.actionBack.setOnClickListener {
                finish()
            }

            init()
            onViewsReady()
            return
        }

        // Read once, so the same view is both shown and used as parent even if the getter builds a
        // new one on each call.
        val container = contentContainer

        if (container != null) {
            setContentView(container)
            binding = createBinding(container)
            container.addView(binding.root)
        } else {
            binding = createBinding(null)
            setContentView(binding.root)
        }

        init()
        onViewsReady()
    }

    open fun shouldSetWindowBackground(): Boolean {
        return this !is FullScreenOpenScreenNativeAdActivity
    }

    // 是否显示 Toolbar
    open fun shouldShowToolbar(): Boolean {
        return this !is MainActivity
    }

    open fun onPreCreate() = Unit


    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        val uiMode = resources.configuration.uiMode
    }

    fun resetToolbarElevation() {
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0f)
    }


    fun applyStatusBarColor(activity: FragmentActivity, color: Int) {
        try {
            val window = activity.window
            // statusBarColor only takes effect with translucent status cleared and system bar
            // backgrounds drawn; any failure here is printed and ignored.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setLightStatusBar(light: Boolean) {
        val decorView = window.decorView
        // true：清除浅色状态栏标志（图标为浅色）；false：设置该标志（图标为深色）
        if (light) {
            // Masking with the inverted flag clears only the light status bar bit, while or sets
            // only that bit; all other visibility flags are kept.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** The page's binding, as the type the caller names. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getBindingAs")
    fun <B : ViewBinding> getBinding(): B = binding as B
}
