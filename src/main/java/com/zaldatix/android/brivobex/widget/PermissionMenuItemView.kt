/*
 * Builds a permission settings row with a name, a description, an icon and either a check mark or
 * a switch, set up from XML attributes during construction. The constructor inflates the layout
 * and then reads the attributes. setCheckMode runs partway through that reading, so the icon
 * background and tint attributes read after it replace what it set. Callers can change mode later
 * through setCheckMode and observe the switch through setOnCheckedChangeListener.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.PermissionSettingsMenuBinding
import app.ui.task.PermissionCheckedListener
import com.zaldatix.android.brivobex.R

class PermissionMenuItemView : ConstraintLayout {

    /**
     * Declared lateinit, but assigned at the start of the constructor, before setCheckMode reads
     * it.
     */
    private lateinit var binding: PermissionSettingsMenuBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflated unattached so its layout params suit this parent, then added by hand.
        val newView =
            LayoutInflater.from(context).inflate(R.layout.item_settings_permission_menu, this, false)
        addView(newView)
        binding = PermissionSettingsMenuBinding.bind(newView)

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.PermissionMenuItemView)
        try {
            // getString gives null for an absent attribute, which leaves the text empty.
            val dashTitleText = attributes.getString(4)
            binding.name.text = dashTitleText
            val dashDesText = attributes.getString(0)
            binding.desc.text = dashDesText
            setCheckMode(attributes.getBoolean(5, false))

            // An absent attribute yields DEFAULT_VALUE, and Android never assigns 0 as a resource
            // id, so the icon changes only when one was given.
            var resourceId = attributes.getResourceId(1, DEFAULT_VALUE)
            if (resourceId !=DEFAULT_VALUE ) {
                binding.menuIcon.setImageResource(resourceId)
            }
            resourceId = attributes.getResourceId(2, DEFAULT_VALUE)
            if (resourceId != DEFAULT_VALUE) {
                binding.llIcon.setBackgroundResource(resourceId)
            }
            // Applied after setCheckMode, so it replaces that method's tint; without the
            // attribute, the i1 colour is used.
            val color = attributes.getColor(3, ContextCompat.getColor(context, R.color.i1))
            binding.menuIcon.setColorFilter(color)

        } finally {
            attributes.recycle()
        }
    }


    /**
     * A later call resets the tint and background to this mode's values and drops any that came
     * from attributes.
     */
    fun setCheckMode(b: Boolean) {
        if (b) {
            binding.checkState.visibility = View.VISIBLE
            binding.actionSwitch.visibility = View.GONE
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            binding.llIcon.setBackgroundResource(R.drawable.menu_icon_bg_c7)

        } else {
            binding.checkState.visibility = View.GONE
            binding.actionSwitch.visibility = View.VISIBLE
            binding.menuIcon.setColorFilter(ContextCompat.getColor(context, R.color.i1))
            binding.llIcon.setBackgroundResource(R.drawable.menu_icon_bg_c2)
        }

    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        // The listener goes on switchCompat, wrapped in PermissionCheckedListener, and each call
        // replaces the one before.
        binding.switchCompat.setOnCheckedChangeListener(PermissionCheckedListener(listener))
    }


    companion object {
        /**
         * The fallback passed to getResourceId, meaning no resource was given.
         */
        const val DEFAULT_VALUE = 0
    }

}
