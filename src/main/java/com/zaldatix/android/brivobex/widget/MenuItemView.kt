/*
 * MenuItemView is one settings row that inflates its layout into itself and sets it up once from
 * styled attributes: title, optional tinted icon, underline, right text, and an arrow or a switch
 * on the right. Setters change those parts later, and binding must hold the inflated row before
 * any of them runs. The day/night methods read the "DAY_NIGHT_MODE" flag from the default MMKV
 * store, treating a failed read as day. They show it on the switch, and showDayNightMode also
 * swaps the icon and title and attaches DayNightCheckListener. DayNightTask runs the one-second
 * delay after which the switch takes taps again.
 */
package com.zaldatix.android.brivobex.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemSettingsMenuBinding
import com.zaldatix.android.brivobex.R.styleable as StyleableRes
import app.ui.task.DayNightCheckListener
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay

class MenuItemView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Assigned in init from the inflated row, so it is always set once construction returns.
     */
    lateinit var binding: ItemSettingsMenuBinding

    fun setRightText(rightText: String?) {
        // An empty string is not null, so it still makes the right text visible.
        if (rightText == null) return
        binding.rightText.visibility = VISIBLE
        binding.rightText.text = rightText
    }

    // true hides the underline, false shows it
    fun setUnderLineVisible(isVisible: Boolean) {
        if (isVisible) binding.underLine.visibility = GONE else binding.underLine.visibility = VISIBLE
    }

    fun syncDayNightSwitch() {
        var isNight = false
        try {
            val config = MMKV.defaultMMKV()
            // Any exception from the store leaves isNight false, so the switch shows day mode.
            isNight = config.decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
        }
        // If an earlier showDayNightMode call attached a listener, this assignment fires it
        // whenever the checked value changes.
        binding.switchCompat.isChecked = isNight
    }

    fun showDayNightMode() {
        var isNight = false
        try {
            val config = MMKV.defaultMMKV()
            isNight = config.decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (isNight) {
            binding.menuIcon.setImageResource(R.drawable.icon_sleep)
            binding.menuTitle.text = context?.getString(R.string.App_Menu_DayNight).orEmpty()
        } else {
            binding.menuIcon.setImageResource(R.drawable.icon_day)
            binding.menuTitle.text = context?.getString(R.string.App_Menu_Day).orEmpty()
        }
        // The checked state is set before the new listener is attached, so this assignment never
        // reaches the DayNightCheckListener created on the next line.
        binding.switchCompat.isChecked = isNight
        binding.switchCompat.setOnCheckedChangeListener(DayNightCheckListener(this))
    }

    val switch: SwitchCompat
        get() = binding.switchCompat

    fun setBadgeVisible(show: Boolean) {
        binding.badge.visibility = if (show) VISIBLE else GONE
    }

    fun setMenuText(menu: String?) {
        // A null menu returns early and leaves the current title in place.
        val t = menu ?: return
        binding.menuTitle.text = t
    }

    // Re-enables the switch one second after a day/night change
    internal suspend fun enableClickDelay() {
        // If the calling coroutine is cancelled during the delay, the next line is never reached
        // and the switch stays unclickable.
        delay(1000)
        binding.switchCompat.isClickable = true
    }

    companion object {
        /**
         * Used as the "no icon" marker, because getResourceId returns this value when the
         * attribute is absent.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        // The row is inflated without attaching and then added, so it becomes the single child of
        // this ConstraintLayout.
        val inflateView = LayoutInflater.from(context)
            .inflate(R.layout.item_settings_menu, this, false)
        addView(inflateView)
        binding = ItemSettingsMenuBinding.bind(inflateView)
        // The numeric indexes are positions in the StyleableRes.MenuItemView array: 0 icon, 1
        // tint, 2 right element, 3 title, 4 right-text flag, 5 underline flag. If that array
        // changes, these numbers must change with it.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.MenuItemView)
        try {
            val title = typedArray.getString(3)
            binding.menuTitle.text = title
            val icon = typedArray.getResourceId(0, DEFAULT_VALUE)
            if (icon != DEFAULT_VALUE) {
                binding.menuIcon.setImageResource(icon)
                // The tint is read only when an icon is set, and a colour of 0 counts as no tint.
                val tintColor = typedArray.getColor(1, 0)
                if (tintColor != 0) {
                    binding.menuIcon.imageTintList = ColorStateList.valueOf(tintColor)
                }
                binding.menuIcon.visibility = VISIBLE
            } else {
                binding.menuIcon.visibility = GONE
            }
            val showUnderLine = typedArray.getBoolean(5, true)
            if (!showUnderLine) {
                binding.underLine.visibility = GONE
            } else {
                binding.underLine.visibility = VISIBLE
            }
            val showRightText = typedArray.getBoolean(4, false)
            if (showRightText) {
                binding.rightText.visibility = VISIBLE
            } else {
                binding.rightText.visibility = GONE
            }
            // 0 shows the arrow, 1 shows the switch
            val rightEl = typedArray.getInt(2, 0)
            // Any value other than 0 or 1 changes neither the arrow nor the switch, so the
            // layout's own visibility stays.
            if (rightEl == 0) {
                binding.right.visibility = VISIBLE
                binding.switchCompat.visibility = GONE
            }
            if (rightEl == 1) {
                binding.right.visibility = GONE
                binding.switchCompat.visibility = VISIBLE
            }
        } finally {
            // Recycled in finally, so the array is released even if reading an attribute throws.
            typedArray.recycle()
        }
    }

    /** Whether this row is the last of its group: the last row shows no underline. */
    fun setLastItem(isLast: Boolean) = setUnderLineVisible(isLast)

    /**
     * Passes isLast straight through, so true hides the underline here as well.
     */
    fun setVisibleFlag(isLast: Boolean) = setLastItem(isLast)

    /** The day/night row: set up with its listener, or only brought up to date. */
    fun initView() = showDayNightMode()

    fun setupSwitch() = showDayNightMode()

    /**
     * updateView and refreshState only set the switch; they leave the icon, title and listener as
     * they are.
     */
    fun updateView() = syncDayNightSwitch()

    fun refreshState() = syncDayNightSwitch()

    /** After a day/night change the switch takes taps again one second later. */
    class DayNightTask(private val view: MenuItemView) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            view.enableClickDelay()
        }
    }
}
