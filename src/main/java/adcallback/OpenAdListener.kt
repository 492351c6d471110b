package adcallback

/**
 * Callbacks of an open (app-launch) ad. Every callback does nothing unless overridden.
 */
open class OpenAdListener {
    open fun onAdFailed() {}

    open fun onAdShow(platformId: Int?) {}

    open fun onAdClick() {}

    open fun onClose() {}
}
