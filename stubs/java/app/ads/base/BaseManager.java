/*
 * Stand-in for the jalvator ad SDK's ad cache manager base (named app.ads.base.BaseManager in the
 * sources), which app.ads.manager.AdManager extends with the ad instance type it caches.
 * Why a stand-in: the vendor SDK is not served by any registry and the sources lack this class.
 * Nothing in the build calls a member of it: a plain generic base.
 */
package app.ads.base;

public abstract class BaseManager<T> {
}
