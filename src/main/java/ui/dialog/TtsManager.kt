package ui.dialog

/**
 * Posted when the B subscription guide's motion reaches its end state (the name the guide posts
 * it by): the motion starts over from the beginning.
 */
typealias TtsManager = MotionLaunchRunnable
