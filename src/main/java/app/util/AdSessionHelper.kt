/*
 * Checks whether this device can open any of four MIUI settings screens: two auto-start screens
 * and two power screens. It asks the package manager to resolve each intent in turn.
 * isMiuiPermissitted chains the lookups with a short-circuit ||, so it stops at the first one that
 * resolves, and canResolveIntent performs each single lookup.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Whether this device (MIUI) has an auto-start or battery settings screen to send the user to.
 */
object AdSessionHelper {
        @JvmStatic
        fun isMiuiPermissitted(context: Context?): Boolean {
            var canShow = false
            try {
                // The first intent that resolves ends the chain with true. A null context makes
                // context!! throw, and the catch absorbs it, so the method returns false instead
                // of crashing.
                return canResolveIntent(
                    context!!,
                    Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT)
                ) ||
                        canResolveIntent(
                            context, Intent().setComponent(
                                ComponentName(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                                )
                            )
                        ) ||
                        canResolveIntent(
                            context,
                            Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(
                                Intent.CATEGORY_DEFAULT
                            )
                        ) ||
                        canResolveIntent(
                            context, Intent().setComponent(
                                ComponentName(
                                    "com.miui.securitycenter",
                                    "com.miui.powercenter.PowerSettings"
                                )
                            )
                        ) || canShow
            } catch (ignored: Exception) {
            }
            return canShow
        }

        @JvmStatic
        private fun canResolveIntent(context: Context, intent: Intent?): Boolean {
            // MATCH_DEFAULT_ONLY accepts only activities that take the default category, which is
            // how an implicit startActivity would resolve the intent. A null intent counts as
            // unresolvable.
            return intent != null && context.packageManager.resolveActivity(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            ) != null
        }
}
