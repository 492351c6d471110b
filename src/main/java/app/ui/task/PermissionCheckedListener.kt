/*
 * Wraps another checked-change listener and forwards each change to it, with the same button and
 * state.
 */
package app.ui.task

import android.widget.CompoundButton

class PermissionCheckedListener(private val listener: CompoundButton.OnCheckedChangeListener) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        listener.onCheckedChanged(buttonView, isChecked)
    }
}
