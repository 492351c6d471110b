/*
 * Stand-in for the jalvator ad SDK's bid response data (named adevent.AdEventData in the sources)
 * handed to ads.topon.TopOnInterstitialAdapter.onBidResponse, which reads none of it: a plain type.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 */
package adevent;

public class AdEventData {
}
