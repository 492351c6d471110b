package com.zaldatix.android.brivobex.ui.home.weather

fun androidx.activity.ComponentActivity.weatherModuleViewModelStoreProvider(): () -> androidx.lifecycle.ViewModelStore {
    val activity = this
    // The store is read each time the lambda is called, not when it is created.
    return {
        activity.viewModelStore
    }
}

fun androidx.activity.ComponentActivity.weatherModuleViewModelFactoryProvider(): () -> androidx.lifecycle.ViewModelProvider.Factory {
    return {
        defaultViewModelProviderFactory
    }
}
