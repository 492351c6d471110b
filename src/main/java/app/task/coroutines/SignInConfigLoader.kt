/*
 * Forwards to the activity's sign-in config fetch in the caller's coroutine context.
 */
package app.task.coroutines

import com.zaldatix.android.brivobex.ui.task.TaskActivity

suspend fun TaskActivity.signInConfigLoader() = getSignInConfigData()
