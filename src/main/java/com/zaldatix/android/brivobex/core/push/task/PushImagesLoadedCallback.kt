package com.zaldatix.android.brivobex.core.push.task

/** Called once both push images are loaded; it is PushDeliveryLauncher, which takes the same values. */
typealias PushImagesLoadedCallback = PushDeliveryLauncher
