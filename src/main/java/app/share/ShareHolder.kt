/*
 * Holds one shared ShareHolder and one Facebook callback manager, both created when the companion
 * loads.
 */
package app.share

import com.facebook.CallbackManager

class ShareHolder {
	companion object {
		val instance = ShareHolder()
		val facebookHelper = CallbackManager.Factory.create()
	}
}
