package dialog

import app.util.PopupQueue
import ui.dialog.BlankDialogFragment
import ui.dialog.PlaceholderDialog
import ui.dialog.RateDialogFragment
import ui.dialog.UpgradedDialogFragment

/*
 * The main screen's startup queue names its entries by these names; each stands in the tree under
 * another one.
 */

/** Queue entry that, when its turn comes, makes PopupQueue post AddAppShortCutEvent. */
typealias AddShortcutDialog = PlaceholderDialog

/** Queue entry that, when its turn comes, makes PopupQueue post GoogleReviewEvent (in-app review). */
typealias GoogleReviewDialog = BlankDialogFragment

/** The star rating ("grade review") dialog. */
typealias ReviewDialog = RateDialogFragment

/** The rating dialog opened by a link. */
typealias RateDialog = RateDialogFragment

/** The "what is new" notice shown once after an app upgrade. */
typealias UpgradeDialog = UpgradedDialogFragment

/** Where the rating dialog was offered from ("Share", "Second", "Add"); reported with its show event. */
var RateDialogFragment.from: String
    get() = source
    set(value) {
        source = value
    }

/** Hands the rating dialog the queue it frees when it decides not to show. */
fun RateDialogFragment.bindQueueManager(queue: PopupQueue?) {
    dialogQueue = queue
}

private var upgradeVersion = false

/** True on the first launch after the stored version code was lower than this build's. */
var UpgradedDialogFragment.Companion.isUpgradeVersion: Boolean
    get() = upgradeVersion
    set(value) {
        upgradeVersion = value
    }

/** The queue the upgrade notice tells whether it has anything to show. */
var UpgradedDialogFragment.dialogQueueManager: PopupQueue?
    get() = popupQueue
    set(value) {
        popupQueue = value
    }
