package app.share

import com.facebook.internal.e_2

/**
 * Holds process-wide single instances, created when the companion object is first used.
 */
class ShareHolder {
	companion object {
		val instance = ShareHolder()
		val facebookHelper = e_2()
	}
}
