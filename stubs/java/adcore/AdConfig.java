/*
 * Stand-in for the jalvator ad SDK's ad unit config (named adcore.AdConfig in the sources) that a
 * native adapter (ads.topon.ToponNativeAdapter) is built from.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * The adapter reads none of its fields: a plain type.
 */
package adcore;

public class AdConfig {
}
