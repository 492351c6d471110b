/*
 * Turns an image-load callback into coroutine work. When invoked, it starts an FcmPushShowTask in
 * AppScopes.appScope carrying the push, owner, tag, request code, shared result holder, icon and
 * config captured at construction.
 */
package com.zaldatix.android.brivobex.core.push.task

import android.graphics.Bitmap
import app.util.AppScopes
import com.zaldatix.android.brivobex.model.FcmPush
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Starts showing the FCM push in the app scope once the image load has finished.
 */
class PushDeliveryLauncher(private val push: FcmPush, private val taskOwner: PushNotifyTask, private val tag: String, private val requestCode: Int, private val deferred: Ref.ObjectRef<List<PushResult>>, private val icon: Bitmap?, private val config: PushConfig) : Function1<Bitmap?, Unit> {

    override fun invoke(bitmap: Bitmap?) {
        // launch returns at once, so invoke never waits for the push to be shown.
        AppScopes.appScope.launch(
            block = FcmPushShowTask(push, taskOwner, tag, requestCode, deferred, icon, config)
        )
    }
}
