package ui.dialog

/**
 * Identifies where an action came from. Renaming or reordering constants changes name() and
 * ordinal().
 */
enum class ActionSourceType {
    SAFE_MAP,
    COMMENT,
    POST,
    REPLY,
    CHECK_IN,
    LOCAL,
    REPORT,
    FOLLOW,
    // The notice prompt's own kinds (ReportDialogFragment shows one tip for each).
    NEW,
    TOPIC,
    TOPIC_FREQ,
    COLLECT,
    HIS,
    LOCATION,
    RECOMMEND,
}
