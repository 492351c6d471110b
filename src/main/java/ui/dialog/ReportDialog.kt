package ui.dialog

/** The report's submit progress dialog (spinner, then success) under the name the city search uses. */
typealias ReportDialog = LoadingSuccessDialogFragment
