/*
 * Callback that reloads the activity's view model when it receives false; true does nothing.
 */
package app.base

import com.zaldatix.android.brivobex.ui.MainActivity

class BooleanFailureHandler(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { if (!value) activity.viewModel.reload() }
}
