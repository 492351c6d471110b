/*
 * Holds the mutable settings of one floating view: its layout, last position and size, gravity,
 * margins, display mode, adsorb and drag flags, offsets and hidden state. Every field is open, so
 * subclasses such as ActivityFilterConfig can override it. fxLog is lateinit, so initFxLog must
 * run before updateEnableFx logs, or reading it throws.
 */
package fx.helper

import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import fx.config.FxBorderMargin
import fx.log.FxLogger

/**
 * 具体内容配置
 */
open class FxConfig {
    /**
     * 悬浮窗id
     */
    open var layoutId: Int = 0

    /**
     * view x坐标
     */
    open var lastX: Float = 0f

    /**
     * view y坐标
     */
    open var lastY: Float = 0f



    /**
     * 吸附方向
     */
    open var gravity = FxGravity.DEFAULT

    /**
     * 当前view宽度
     */
    open var viewWidth: Float = 0f

    /**
     * 当前view高度
     */
    open var viewHeight: Float = 0f

    /**
     * 边框边距 默认四边margin都为0
     */
    open var margin = FxBorderMargin()

    /**
     * 默认显示模式
     */
    open var displayMode: FxDisplayMode = FxDisplayMode.Normal

    /**
     * 吸附对齐方向
     */
    open var adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT


    /**
     * 全局标识
     */
    open var enableFx = false

    /**
     * 是否可以吸附
     */
    open var adsorbable = true

    /**
     * 是否可以拖拽
     */
    open var draggable = true

    /**
     * 是否自动吸附
     */
    open var autoAdsorb = false

    /**
     * 是否允许动画
     */
    open var animatable: Boolean = true


    /**
     * 扩展view集合区
     */
    open var extraViews = arrayListOf<Any>()

    /**
     * 区分不同悬浮球的日志Tag
     */
    open lateinit var fxLog: FxLogger

    /**
     * 悬浮窗标签
     */
    open var tagSuffix = ""



    /** 相对屏幕或父容器偏移量 **/
    open var offsetX: Int = 0

    open var offsetY: Int = 0

    /** 是否隐藏悬浮窗 **/
    open var hidden = false


    /**
     * 初始化日志对象
     */
    internal fun initFxLog(scope: String) {
        // The tag joins scope and tagSuffix, so scope "app" with an empty suffix gives "Fx-app-";
        // set tagSuffix before calling this.
        fxLog = FxLogger("Fx-$scope-$tagSuffix")
    }

    fun updateEnableFx(flag: Boolean) {
        // An unchanged value returns early, skipping both the write and the log line.
        if (enableFx == flag) return
        enableFx = flag
        fxLog.d("update enableFx: [$flag]")
    }

}
