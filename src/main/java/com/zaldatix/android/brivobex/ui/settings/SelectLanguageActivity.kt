/*
 * Lets the user pick the app language from a radio group whose buttons stand for es, fr or a
 * default. Checked changes go to LanguageRadioListener. When the view model's appLanguageResult
 * later reports back, the loading dialog is dismissed. An empty result re-checks the active
 * language. A non-empty one records the change in MMKV and, after a 200 ms pause off the main
 * thread, restarts through LanguageChangeRestarter.
 */
package com.zaldatix.android.brivobex.ui.settings

import androidx.viewbinding.ViewBinding
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.tencent.mmkv.MMKV
import app.binding.RadioGroupBinding
import ui.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LocaleManager
import app.settings.LanguageRadioListener
import app.userinfo.UserInfoViewModel

class SelectLanguageActivity : BaseActivity<ViewBinding>() {

    /**
     * showLoadingDialog creates this on first use and reuses it after that; the appLanguageResult
     * observer dismisses it.
     */
    var loadingDialog: LoadingDialog? = null

    val viewModel: UserInfoViewModel by viewModels()

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        loadingDialog?.showDialog(supportFragmentManager)
    }

    fun selectCurrentLanguageRadio() {
        val currentLanguage = LocaleManager.getCurrentLanguage().code
        val binding = this.binding as RadioGroupBinding
        // Any code other than es or fr selects radioButton1.
        when (currentLanguage) {
            "es" -> {
                binding.radioGroup.check(binding.radioButton2.id)
            }
            "fr" -> {
                binding.radioGroup.check(binding.radioButton3.id)
            }
            else -> {
                binding.radioGroup.check(binding.radioButton1.id)
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Select_Language))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        selectCurrentLanguageRadio()
    }

    override fun createBinding(parent: ViewGroup?) = RadioGroupBinding.inflate(layoutInflater, parent, false)

    override fun onViewsReady() {
        (binding as RadioGroupBinding).radioGroup.setOnCheckedChangeListener(LanguageRadioListener(this))

        viewModel.appLanguageResult.observe(this) { language ->
            loadingDialog?.dismiss()
            // An empty result moves the radio back to the language that is still active.
            if (language.isEmpty()) {
                selectCurrentLanguageRadio()
            } else {
                // Remember that the user changed the app language
                try {
                    // A failed write is caught and ignored, so the restart below still runs.
                    MMKV.defaultMMKV().encode("mmkv_user_change_language", true)
                } catch (e: Exception) {
                    e.toString()
                }
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(200)
                    LanguageChangeRestarter(this@SelectLanguageActivity, language).restart()
                }
            }
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
