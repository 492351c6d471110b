package appui

/* Library internals (androidx ActivityRecreator, AppsFlyer, Facebook SDK, ad SDK waterfall loader), not rebuilt; left out:
import adload.WaterfallLoader
*/
import android.app.Activity
import android.os.Build
/* Library internals (androidx ActivityRecreator, AppsFlyer, Facebook SDK, ad SDK waterfall loader), not rebuilt; left out:
import com.appsflyer.internal.AFd1fSDK
import com.facebook.internal.y_2
*/
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum
import com.jalvator.ads.optAdApi.bean.OptStatus
import app.cards.HeadlinesFragment

/**
 * type selects both the action and the cast of target; a target of the wrong class throws
 * ClassCastException.
 */
class DispatchRunnable(private val target: Any,
						private val type: Int) : Runnable {
	override fun run() {
		when (type) {
			/* Library internals (androidx ActivityRecreator, AppsFlyer, Facebook SDK, ad SDK waterfall loader), not rebuilt; left out:
			0 -> {
				val activity = target as Activity
				if (activity.isFinishing) {
					return
				}
				// From API 28 the platform recreate is used directly, skipping the reflective
				// path.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					activity.recreate()
					return
				}
				// Falls back to a plain recreate when the reflective path is unavailable or fails.
				var recreated = false
				if ((!ActivityRecreateHelper.isMethodAvailable() || ActivityRecreateHelper.dispatchMethod != null) && (ActivityRecreateHelper.altThreadField != null || ActivityRecreateHelper.altTokenField != null)) {
					try {
						run attempt@{
							val activityToken = ActivityRecreateHelper.tokenField[activity]
							if (activityToken == null) {
								return@attempt
							}
							val activityThread = ActivityRecreateHelper.threadField[activity]
							if (activityThread == null) {
								return@attempt
							}
							val app = activity.application
							val callback = ActivityRecreateHelper.LifecycleCallback(activity)
							// The callback is always unregistered later through the main handler,
							// on success or failure.
							app.registerActivityLifecycleCallbacks(callback)
							ActivityRecreateHelper.mainHandler.post(ActivityRecreateHelper.RegisterTokenRunnable(callback, activityToken))
							var success = false
							try {
								if (ActivityRecreateHelper.isMethodAvailable()) {
									ActivityRecreateHelper.dispatchMethod.invoke(activityThread, activityToken, null as Any?, null as Array<out Any?>?, 0, java.lang.Boolean.FALSE, null as Any?, null as Array<out Any?>?, java.lang.Boolean.FALSE, java.lang.Boolean.FALSE)
								} else {
									activity.recreate()
								}
								success = true
							} finally {
								// On failure this posts the unregister, and the exception then
								// skips the second post below.
								if (!success) {
									ActivityRecreateHelper.mainHandler.post(ActivityRecreateHelper.UnregisterCallbackRunnable(app, callback))
								}
							}
							ActivityRecreateHelper.mainHandler.post(ActivityRecreateHelper.UnregisterCallbackRunnable(app, callback))
							recreated = true
						}
					} catch (e: Throwable) {}
				}

				// Any early return or exception above leaves recreated false, so a plain recreate
				// still happens.
				if (!recreated) {
					activity.recreate()
				}
			}
			1 -> run { AFd1fSDK.a(target as AFd1fSDK) }
			2 -> {
				val instance = target as y_2.b_2
				instance.a()
			}
			3 -> {
				val loader = target as WaterfallLoader
				val adItems = loader.adStore.getAds(loader.placementId)
				// Only the first stored ad is reported on success; an empty store reports the
				// no-ad error.
				if (adItems.size != 0) {
					// With no listener set, the result is silently dropped.
					if (loader.loadListener != null) {
						loader.loadListener!!.onAdLoadEnd(OptStatus.STATUS_SUCCESS, adItems[0].info.adObject, null)
					}
				} else {
					if (loader.loadListener != null) {
						loader.loadListener!!.onAdLoadEnd(OptStatus.STATUS_FAILED, null, OptAdError(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.code, 0,
								OptAdErrorEnum.ERROR_LOAD_WF_NO_AD.msg))
					}

				}
			}
			*/
			else -> {
				val instance = target as HeadlinesFragment
				instance.reportExposure()
			}
		}
	}

}
