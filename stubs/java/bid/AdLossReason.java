/*
 * Stand-in for the jalvator ad SDK's bid loss reason (named bid.AdLossReason in the sources), read by
 * app.ads.meta.MetaAdProvider.replaceLossMacros.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Only the reasons the app names.
 */
package bid;

public enum AdLossReason {
    LOST_TO_HIGHER_BIDDER,
    AD_LOAD_FAIL
}
