/*
 * Adds to the floating view settings a per-Activity filter that decides whether the view may show
 * on a page, using either a black list or a white list of class names.
 */
package fx.helper

import android.app.Activity
import android.app.Application
import app.callbacks.FxRegion
import com.petterp.floatingx.assist.FxScopeType

/**
 * 过滤config
 */
class ActivityFilterConfig(
    val tag: String,
    val context: Application,
    val blackFilterList: List<String>,
    val whiteInsertList: List<String>,
    val useBlackFilter: Boolean,
    var scope: FxScopeType
) : FxConfig() {
    var excludedIds: MutableList<Int>? = null

    var sticky: Boolean = false

    val boundary: FxRegion? = null

    val onActivityChanged: Function2<Activity, Any, Unit>? = null

    val shouldShowCache = LinkedHashMap<Class<*>, Boolean>()

    // 黑名单模式下未在黑名单中即显示,否则仅显示白名单中的页面;结果按页面类缓存
    fun shouldShow(act: Activity): Boolean {
        val clazz = act::class.java
        // Each Activity class is decided once and cached. Example: with useBlackFilter true and an
        // empty black list, every page gets true. With it false and an empty white list, every
        // page gets false.
        return shouldShowCache.getOrPut(clazz) {
            val className = clazz.name
            (useBlackFilter && !blackFilterList.contains(className)) || (!useBlackFilter && whiteInsertList.contains(
                className
            ))
        }
    }
}
