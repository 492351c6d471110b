package ui.dialog

/**
 * A popup-queue entry that shows nothing itself: when its turn comes, PopupQueue posts
 * AddAppShortCutEvent and the page shows the add-shortcut prompt.
 */
class PlaceholderDialog
