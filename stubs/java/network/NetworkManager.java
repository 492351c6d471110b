/*
 * Stand-in for the jalvator ad SDK's network manager (named network.NetworkManager in the sources),
 * of which com.jalvator.ads.optUtils.AdIdUtil uses only the cached request data it drops when the
 * ad id changes.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Nothing is cached here: the field is only cleared.
 */
package network;

public final class NetworkManager {
    /** The SDK's cached request data; set to null when the ad id changes. */
    public static volatile Object cache;
}
