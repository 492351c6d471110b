package dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.TextQuadBinding
import app.util.PopupQueue
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.settings.PreferenceSettingsActivity
import config.AppConfig

/**
 * Asks the user to choose the topics of their feed; confirming opens the interests settings.
 * When its turn in the queue comes and interests are already chosen, it frees its slot instead.
 */
open class SelectInterestDialog : BaseDialogFragment<ViewBinding>() {
    var dialogQueueManager: PopupQueue? = null
    private var type = TYPE_LINK

    /** TYPE_LINK when a link asked for it, TYPE_GUIDE for the personalize guide. */
    fun setType(type: Int) {
        this.type = type
    }

    override fun createBinding(): ViewBinding {
        return TextQuadBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        if (AppConfig.isPersonalized()) {
            // The slot is freed as a dismissal would (through the queue's dismiss listener, else
            // the queue itself); posted, because the queue marks itself showing after this returns.
            val listener = dismissListener
            val queue = dialogQueueManager
            Handler(Looper.getMainLooper()).post {
                if (listener != null) listener.dismiss() else queue?.deQueue()
            }
            return
        }
        super.showDialog(fragmentManager)
    }

    override fun setupViews() {
        (binding as? TextQuadBinding)?.apply {
            firstText.setText(R.string.App_Interest_Select)
            secondText.visibility = View.GONE
            thirdText.setText(R.string.App_Comment_Yes)
            fourthText.setText(R.string.App_Comment_Cancel)
        }
    }

    override fun setupListeners() {
        (binding as? TextQuadBinding)?.apply {
            thirdText.setOnClickListener {
                PreferenceSettingsActivity.start(activity, if (type == TYPE_GUIDE) "PersonalizeGuide" else "DeepLink")
                dismissDialog()
            }
            fourthText.setOnClickListener { dismissDialog() }
        }
    }

    companion object {
        const val TYPE_LINK = 0
        const val TYPE_GUIDE = 1
    }
}
