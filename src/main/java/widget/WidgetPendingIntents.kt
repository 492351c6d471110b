package widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/** PendingIntent flags with FLAG_IMMUTABLE added where Android 12+ requires a mutability flag. */
val Int.checkFlag: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) this or PendingIntent.FLAG_IMMUTABLE else this

/** An activity PendingIntent under a fresh widget request code, so earlier ones keep their extras. */
fun Intent.toPendingIntent(context: Context): PendingIntent =
    PendingIntent.getActivity(context, DeskWidgetHelper.nextRequestCode(), this, PendingIntent.FLAG_UPDATE_CURRENT.checkFlag)
