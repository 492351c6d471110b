package viewmodel

/** Outcome of one page load of a news list. */
enum class ErrorType {
    Success,
    Network,
}
