/*
 * Each of the five callbacks has an empty body, so any ad event passed to this listener has no
 * effect.
 */
package app.city

import adhelper.AdEventListener
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class EmptyAdListener : AdEventListener {
	override fun onAdPrepare() {
	}

	override fun onAdShow(code: Int, value: Double) {
	}

	override fun onAdClosed(flag: Boolean) {
	}

	override fun onAdClick(code: Int, value: Double) {
	}

	override fun onAdReward(info: OptAdInfo?, amount: Int) {
	}

}
