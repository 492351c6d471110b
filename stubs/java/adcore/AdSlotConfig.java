/*
 * Stand-in for the jalvator ad SDK's ad slot config (named adcore.AdSlotConfig in the sources) that an
 * interstitial adapter (ads.topon.TopOnInterstitialAdapter) is built from.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The adapter reads none of its fields: a plain type.
 */
package adcore;

public class AdSlotConfig {
}
