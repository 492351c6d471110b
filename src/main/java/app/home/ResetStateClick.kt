/*
 * Singleton view callback; it ignores the clicked view, and every click sends the same values.
 */
package app.home

import android.view.View
import app.location.CityLocator

/**
 * 点击处理：以 -1 和空字符串通知 CityLocator。
 */
internal object ResetStateClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        CityLocator.notifyLocateResult(-1, "")
    }
}
