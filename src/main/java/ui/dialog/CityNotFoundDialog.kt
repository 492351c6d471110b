package ui.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R

/**
 * Report form for a city the search cannot find: state or region, city and postal code. Submit
 * hands the three trimmed texts to submitCallback (admin, city, code) and closes the form.
 */
class CityNotFoundDialog : BaseDialogFragment<ViewBinding>() {
    var submitCallback: ((String, String, String) -> Unit)? = null

    private lateinit var adminInput: EditText
    private lateinit var cityInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var submitView: TextView

    override fun createBinding(): ViewBinding {
        val context = requireContext()
        val padding = NewsUiUtils.dpToPx(16).toInt()
        val background = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(background.data)
        }
        fun input(hint: Int) = EditText(context).apply {
            setHint(hint)
            isSingleLine = true
            form.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        adminInput = input(R.string.dialogs_city_report_state)
        cityInput = input(R.string.dialogs_city_report_city)
        codeInput = input(R.string.dialogs_city_report_code)
        submitView = TextView(context).apply {
            setText(R.string.dialogs_city_report_submit)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            form.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return ViewBinding { form }
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        submitView.setOnDebouncedClickListener {
            submitCallback?.invoke(
                adminInput.text.toString().trim(),
                cityInput.text.toString().trim(),
                codeInput.text.toString().trim()
            )
            dismissDialog()
        }
    }
}
