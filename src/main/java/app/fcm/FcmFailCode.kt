package app.fcm

/**
 * Why a push could not be shown; its name is reported as the "Code" value of Sum_FcmPush_ShowFail.
 */
enum class FcmFailCode {
    /** No stored news to show. */
    NO_NEWS,
    /** The stored news is not from today. */
    NOT_TODAY,
    /** The request for the news failed. */
    REQUEST_FAILED
}
