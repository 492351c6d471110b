/*
 * Stand-in for the jalvator ad SDK's bidding result (named bid.AdEventData in the sources) that is
 * handed to an adapter's loadWithBid; the adapters read only the bid payload.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 */
package bid;

public class AdEventData {
    /** The bid payload that the ad network's load takes (Meta's withBid). */
    public String bid;
}
