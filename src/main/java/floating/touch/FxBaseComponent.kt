/*
 * Base for floating-window modules: attach stores the container view and its helper config, and
 * subclasses override the empty show, hide, configuration and animation hooks.
 */
package floating.touch

import android.content.res.Configuration

import com.petterp.floatingx.view.FxBasicContainerView

import fx.helper.FxConfig

/**
 * 具备一定处理能力的功能模块
 */
abstract class FxBaseComponent {
    /**
     * Set only by attach, so reading it before attach throws.
     */
    lateinit var config: FxConfig

    @JvmField
    var containerView: FxBasicContainerView? = null

    open fun attach(parentView: FxBasicContainerView) {
        containerView = parentView
        config = parentView.helper
    }

    /**
     * 当窗口显示开始展示时
     */
    open fun onShow() {}

    /**
     * 当窗口配置发生变化时
     */
    open fun onConfigurationChanged(config: Configuration) {}

    /**
     * 当窗口隐藏时
     */
    open fun onHide() {}

    open fun cancelAnimation() {}

}
