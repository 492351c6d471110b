/*
 * true clears the dialog helper's ready flag if a helper exists; false reloads the view model.
 */
package app.base

import com.zaldatix.android.brivobex.ui.MainActivity

class SecondaryToggleHandler(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) activity.dialogHelper?.ready = false
        else activity.viewModel.reload()
    }
}
