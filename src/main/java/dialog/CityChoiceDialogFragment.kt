package dialog

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.TextQuadBinding
import com.zaldatix.android.brivobex.R

/**
 * Shown when the location permission is denied for good: the user is asked to set the city by
 * hand. Confirming runs onFinished (which opens the city choice), cancelling only closes.
 */
class CityChoiceDialogFragment : BaseDialogFragment<ViewBinding>() {
    var onFinished: (() -> Unit)? = null

    override fun createBinding(): ViewBinding {
        return TextQuadBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun setupViews() {
        (binding as? TextQuadBinding)?.apply {
            firstText.setText(R.string.App_Location_Set)
            secondText.visibility = View.GONE
            thirdText.setText(R.string.App_Comment_Yes)
            fourthText.setText(R.string.App_Comment_Cancel)
        }
    }

    override fun setupListeners() {
        (binding as? TextQuadBinding)?.apply {
            thirdText.setOnClickListener {
                dismissDialog()
                onFinished?.invoke()
            }
            fourthText.setOnClickListener { dismissDialog() }
        }
    }
}
