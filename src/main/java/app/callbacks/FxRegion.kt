package app.callbacks

/**
 * The region a floating window is kept inside (ActivityFilterConfig.boundary).
 */
open class FxRegion
