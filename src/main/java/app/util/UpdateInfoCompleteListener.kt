package app.util

/** The completion listener of Play's update query is VersionCheckListener. */
typealias UpdateInfoCompleteListener = VersionCheckListener
