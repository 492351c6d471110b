/*
 * Stand-in for the jalvator ad SDK's loaded ad instance (named app.ads.instance.AdInstance in the
 * sources), the type app.ads.manager.AdManager caches and app.ads.manager.AdRequest carries.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Nothing in the build reads it: a plain type.
 */
package app.ads.instance;

public class AdInstance {
}
