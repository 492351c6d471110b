/*
 * Calls the owner producer on each invoke and returns that owner's ViewModelStore, so the store
 * follows whichever owner the producer currently yields.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class OwnerViewModelStoreProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
