/*
 * Shows, at most once per persisted flag, a hint offering to switch the app language. show reads
 * and then sets a boolean in MMKV's default store before handing off to the base class. setupViews
 * logs a display event and builds text that names the system language. The text ends with an
 * underlined, coloured phrase. setupListeners makes the hint text open the language selection
 * screen and makes the close action dismiss the dialog.
 */
package ui.dialog

import android.content.Intent
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import app.base.BaseDialogFragment
import app.binding.DialogHintSwitchLanguageBinding
import app.util.UpEventHelper as Analytics
import app.util.setOnDebouncedClickListener

import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.settings.SelectLanguageActivity
import com.tencent.mmkv.MMKV

import java.util.Locale

class SwitchLanguageHintDialog : BaseDialogFragment<ViewBinding>() {

    companion object {

        /**
         * MMKV key of the boolean marking that the hint has been shown.
         */
        private const val KEY_SHOW = "showed_hint_switch_language"
    }

    // The hint is shown only once; the flag is stored before showing
    override fun show(manager: FragmentManager, tag: String?) {
        // If reading the store throws, showed stays false and the hint is shown.
        var showed = false
        try {
            showed = MMKV.defaultMMKV().decodeBool(KEY_SHOW, false)
        } catch (e: Exception) {
            e.toString()
        }
        if (showed) return
        try {
            // The flag is written before super.show, so a later call returns early even if this
            // dialog is never seen. If the write throws, the hint can appear again.
            MMKV.defaultMMKV().encode(KEY_SHOW, true)
        } catch (e: Exception) {
            e.toString()
        }

        super.show(manager, tag)
    }

    override fun createBinding(): ViewBinding {
        return DialogHintSwitchLanguageBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupViews() {
        Analytics.reportSimpleEvent("Language_ChangePop_Show")
        (binding as DialogHintSwitchLanguageBinding?)?.apply {
            // Takes the first locale of the system configuration, not of the app's resources, and
            // names that language in itself, e.g. a French locale gives "français".
            val mLocale: Locale = Resources.getSystem().configuration.locales.get(0)
            // The trailing space separates the two strings, and this string's length marks where
            // the styled range begins.
            val translation = getString(R.string.App_Hint_Switch_Language_Content, mLocale.getDisplayLanguage(mLocale)) + " "
            val hintText = SpannableString(translation + getString(R.string.App_Hint_Switch_Language_Content1))
            val span = UnderlineSpan()
            // The range runs from the end of translation to the end of the text, e.g. 30 and 42
            // for a 30-character prefix and a 12-character suffix, so only the second string is
            // styled.
            hintText.setSpan(span, translation.length, hintText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = ForegroundColorSpan(
                    ContextCompat.getColor(
                        root.context,
                        R.color.c5
                    )
                )
            hintText.setSpan(color, translation.length, hintText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            hintContent.text = hintText
        }
    }

    override fun setupListeners() {
        (binding as DialogHintSwitchLanguageBinding?)?.apply {
            // The click is taken by the whole text view, not only the underlined range.
            hintContent.setOnDebouncedClickListener {
                Analytics.reportSimpleEvent("Language_ChangePop_Click")
                startActivity(Intent(context, SelectLanguageActivity::class.java))
                dismiss()
            }
            actionClose.setOnDebouncedClickListener {
                dismiss()
            }
        }
    }
}
