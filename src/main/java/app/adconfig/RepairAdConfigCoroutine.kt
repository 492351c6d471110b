/*
 * Reruns the local ad config load, which does nothing once a config is cached.
 */
package app.adconfig

suspend fun repairAdConfig() =
    AdConfigLoader.loadLocalAdConfig()
