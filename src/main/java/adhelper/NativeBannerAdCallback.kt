package adhelper

import android.view.ViewGroup

/**
 * Native link of a banner container: a BannerAdCallback that logs show and click with Style "Native".
 */
class NativeBannerAdCallback(
    adCallback: AdEventListener?,
    requestLocation: String,
    showMethod: String,
    container: ViewGroup,
) : BannerAdCallback(adCallback, requestLocation, showMethod, container, "Native")
