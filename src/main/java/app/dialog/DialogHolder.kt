package app.dialog

/** A holder of a dialog to show later, under the name RunnableAdapter's kind 2 uses. */
typealias DialogHolder = DelayedDialogController
