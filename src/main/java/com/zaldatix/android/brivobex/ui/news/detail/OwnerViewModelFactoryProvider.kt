/*
 * Produces a ViewModel factory from an owner producer, using the owner's default factory when it
 * provides one and the fragment's otherwise.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class OwnerViewModelFactoryProvider(
    private val ownerProducer: Function0<Any?>, fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    private val fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast turns a null owner, or one that does not implement
        // HasDefaultViewModelProviderFactory, into null, which selects the fragment's factory.
        val provider = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return provider ?: fragment.defaultViewModelProviderFactory
    }
}
