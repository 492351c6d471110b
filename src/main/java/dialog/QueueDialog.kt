package dialog

/**
 * Marks a dialog that waits its turn in the main screen's popup queue.
 */
interface QueueDialog
