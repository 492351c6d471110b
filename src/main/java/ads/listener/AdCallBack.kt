/*
 * Ad lifecycle hooks: ready, progress with nullable eCPM, impression and close.
 */
package ads.listener

interface AdCallBack {
    fun onAdReady()
    fun onAdProgress(ecpm: Int?)
    fun onAdImpression()
    fun onClose()
}
