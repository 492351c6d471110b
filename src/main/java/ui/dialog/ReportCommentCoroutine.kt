/*
 * Publishes the hidden event, marks the report submitted, then dismisses the dialog.
 */
package ui.dialog

suspend fun ReportCommentDialog.reportCommentCoroutine() {
    publishHiddenEvent()
    submitted = true
    dismiss()
}
