/*
 * Lets the user pick between a big-picture and a no-image browsing mode, stores the choice in MMKV
 * under a key tied to the current user's last country, and broadcasts a BrowserModeChangeEvent
 * when the choice changes. init reads the stored mode through BrowserModeStore.loadMode and
 * mirrors it onto the views. The click handlers set up in onViewsReady restyle the views, save the
 * new mode and compare it with currentMode to decide whether to post the event. currentMode is the
 * state these steps share, so it has to hold the stored mode before any click is handled.
 */
package com.zaldatix.android.brivobex.ui.settings

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.selnetix.BaseActivity
import app.binding.DetailPanelBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.BrowserModeChangeEvent
import com.tencent.mmkv.MMKV
import app.bus.EventBusHolder
import app.net.errors.UserSession
import app.util.NewsUiUtils
import app.util.UpEventHelper

class BrowserModeActivity : BaseActivity<DetailPanelBinding>() {
    /**
     * Last mode known to be saved. The click handlers post a change event only when the tapped
     * mode differs from it, and it stays MODE_BIG until init replaces it with the stored value.
     */
    private var currentMode = BrowserModeStore.MODE_BIG

    /**
     * leftIcon and valueText are the big-mode icon and label, and rightIcon and captionText are
     * the no-image ones. So MODE_NONE_IMAGE selects the right pair, MODE_NONE clears all four, and
     * any other value, MODE_BIG included, selects the left pair.
     */
    fun updateModeSelection(mode: Int) {
        when (mode) {
            BrowserModeStore.MODE_NONE -> {
                binding.leftIcon.isSelected = false
                binding.valueText.isSelected = false
                binding.rightIcon.isSelected = false
                binding.captionText.isSelected = false
            }

            BrowserModeStore.MODE_NONE_IMAGE -> {
                binding.leftIcon.isSelected = false
                binding.valueText.isSelected = false
                binding.rightIcon.isSelected = true
                binding.captionText.isSelected = true
            }

            else -> {
                binding.leftIcon.isSelected = true
                binding.valueText.isSelected = true
                binding.rightIcon.isSelected = false
                binding.captionText.isSelected = false
            }
        }
        // The description is set only for MODE_BIG and MODE_NONE_IMAGE; for any other value the
        // previous text stays.
        when (mode) {
            BrowserModeStore.MODE_BIG -> {
                binding.titleText.text = "${getString(R.string.App_WatchingPicture)}"
            }

            BrowserModeStore.MODE_NONE_IMAGE -> {
                binding.titleText.text = "${getString(R.string.App_WatchingNonePicture)}"
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Browser_Mode))
        UpEventHelper.reportSimpleEvent("Sum_ReadMode_Show")
        mToolbarBinding.actionRightMainMenu.isVisible = false
        // loadMode may also rewrite a stored MODE_NONE to MODE_BIG, so this read can write to
        // storage.
        currentMode = BrowserModeStore.loadMode()
        updateModeSelection(currentMode)
    }

    // Binds the layout's views, failing on the first one that is missing.
    override fun createBinding(root: ViewGroup?): DetailPanelBinding {
        val view = layoutInflater.inflate(R.layout.activity_browser_mode, root, false)
        // id always holds the ID about to be checked, so when a lookup returns null the exception
        // below names that view. For example, a layout without tv_big fails with the resource name
        // of R.id.tv_big.
        var id = R.id.big_mode
        val bigMode = ViewBindings.findChildViewById<LinearLayout>(view, R.id.big_mode)
        if (bigMode != null) {
            id = R.id.browser_desc
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.browser_desc)
            if (titleText != null) {
                id = R.id.browser_title
                // browser_title and select_content are only checked for presence; the binding
                // keeps no reference to them.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.browser_title) != null) {
                    id = R.id.iv_big
                    val leftIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_big)
                    if (leftIcon != null) {
                        id = R.id.iv_no
                        val rightIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_no)
                        if (rightIcon != null) {
                            id = R.id.no_mode
                            val noMode = ViewBindings.findChildViewById<LinearLayout>(view, R.id.no_mode)
                            if (noMode != null) {
                                id = R.id.select_content
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.select_content) != null) {
                                    id = R.id.tv_big
                                    val valueText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_big)
                                    if (valueText != null) {
                                        id = R.id.tv_no
                                        val captionText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_no)
                                        if (captionText != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top-level view must be one.
                                            return DetailPanelBinding(
                                                view as ConstraintLayout,
                                                bigMode,
                                                titleText,
                                                leftIcon,
                                                rightIcon,
                                                noMode,
                                                valueText,
                                                captionText,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each option restyles the views and saves first, then posts an event only on an actual
     * change. It updates currentMode last, so the comparison still sees the previous value.
     */
    override fun onViewsReady() {
        NewsUiUtils.setOnDebouncedClickListener(binding.bigMode) {
            UpEventHelper.reportSimpleEvent("Sum_BigPicture_Click")
            updateModeSelection(BrowserModeStore.MODE_BIG)
            BrowserModeStore.saveMode(BrowserModeStore.MODE_BIG)
            // Tapping the already selected option still saves but posts nothing; with currentMode
            // 0, a tap on big mode skips the event.
            if (currentMode != BrowserModeStore.MODE_BIG) {
                val event = BrowserModeChangeEvent(BrowserModeStore.MODE_BIG)
                EventBusHolder.instance
                    ?.postEvent(false, BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = BrowserModeStore.MODE_BIG
        }
        NewsUiUtils.setOnDebouncedClickListener(binding.noMode) {
            UpEventHelper.reportSimpleEvent("Sum_NoPicture_Click")
            updateModeSelection(BrowserModeStore.MODE_NONE_IMAGE)
            binding.titleText.text = "${getString(R.string.App_WatchingNonePicture)}"
            BrowserModeStore.saveMode(BrowserModeStore.MODE_NONE_IMAGE)
            if (currentMode != BrowserModeStore.MODE_NONE_IMAGE) {
                val event =
                    BrowserModeChangeEvent(
                        BrowserModeStore.MODE_NONE_IMAGE,
                    )
                EventBusHolder.instance
                    ?.postEvent(false, BrowserModeChangeEvent::class.java.name, event)
            }
            currentMode = BrowserModeStore.MODE_NONE_IMAGE
        }
    }

    /**
     * Stores the mode per country. MODE_BIG (0) is the default and MODE_NONE_IMAGE (2) is the
     * no-image choice. A stored MODE_NONE (1) is never returned by loadMode.
     */
    companion object BrowserModeStore {
        const val MODE_NONE = 1
        const val MODE_BIG = 0
        const val MODE_NONE_IMAGE = 2

        /**
         * Same result as loadMode, including its conversion write.
         */
        fun getBrowserMode(): Int = loadMode()

        fun loadMode(): Int {
            // With no user or no lastCountry the key falls back to browser_mode_key_US. A
            // different country reads and writes its own separate mode.
            val currentCountry = UserSession.getCurrentUser()?.lastCountry ?: "US"
            val key = "browser_mode_key_$currentCountry"

            // A missing key and any exception from MMKV both yield MODE_BIG.
            val mode =
                try {
                    MMKV
                        .defaultMMKV()
                        .decodeInt(key, MODE_BIG)
                } catch (e: Exception) {
                    e.toString()
                    MODE_BIG
                }

            // The legacy mode 1 is migrated to the big picture mode.
            return if (mode == MODE_NONE) {
                // Saving MODE_BIG back means the conversion happens once per key. A failed write
                // is ignored, and MODE_BIG is still returned.
                try {
                    MMKV
                        .defaultMMKV()
                        .encode(key, MODE_BIG)
                } catch (e: Exception) {
                    e.toString()
                }
                MODE_BIG
            } else {
                mode
            }
        }

        /**
         * Writes under the same key that loadMode reads. Write errors are caught and dropped, so
         * the caller updates the views and currentMode even if nothing was stored.
         */
        private fun saveMode(mode: Int) {
            val currentCountry = UserSession.getCurrentUser()?.lastCountry ?: "US"
            val key = "browser_mode_key_$currentCountry"

            try {
                MMKV
                    .defaultMMKV()
                    .encode(key, mode)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
