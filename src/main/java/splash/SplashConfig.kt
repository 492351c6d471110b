package splash

/**
 * Open-ad settings of the splash screen.
 */
class SplashConfig
