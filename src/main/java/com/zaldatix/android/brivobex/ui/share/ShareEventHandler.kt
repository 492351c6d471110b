/*
 * Function object that forwards each chosen share item to the share activity's item handling.
 */
package com.zaldatix.android.brivobex.ui.share

import kotlin.jvm.internal.Lambda
import app.share.ShareItem

class ShareEventHandler(val activity: ShareAppActivity) : Lambda<Unit>(1), Function1<ShareItem, Unit> {

    override fun invoke(item: ShareItem) {
        ShareAppActivity.handleShareItem(activity, item)
    }
}
