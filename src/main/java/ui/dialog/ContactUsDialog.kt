/*
 * Shows developer and email lines with a close button and a send button. Send builds an
 * ACTION_SENDTO mail intent with the support address, a subject naming the app and a body filled
 * with user and device details. It starts the intent when some activity resolves it, otherwise
 * shows a toast, and dismisses the dialog in both cases.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import app.base.BaseDialogFragment
import app.binding.DialogContactUsBinding
import app.location.CityLocator
import app.net.errors.UserSession
import app.util.setOnDebouncedClickListener
import app.util.NewsUiUtils.showToastResource
import androidx.viewbinding.ViewBinding
import com.zaldatix.android.brivobex.R

class ContactUsDialog : BaseDialogFragment<ViewBinding>() {
    
    override fun createBinding(): ViewBinding = DialogContactUsBinding.inflate(LayoutInflater.from(context))
    
    override fun setupViews() {
        (binding as DialogContactUsBinding?)?.apply {
            developer.text = getString(R.string.App_Developer, getString(R.string.App_DeveloperName))
            email.text = getString(R.string.App_Email, getString(R.string.App_EmailName))
        }
    }
    
    override fun setupListeners() {
        (binding as DialogContactUsBinding?)?.apply {
            
            actionClose.setOnDebouncedClickListener {
                dismiss()
            }
            
            actionSend.setOnDebouncedClickListener { view ->
                requireContext().let {
                    
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // A bare mailto: limits handlers to email apps, while the recipient is passed
                    // through EXTRA_EMAIL.
                    intent.data = Uri.parse("mailto:")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val subject = it.getString(R.string.App_Email_Subject, it.getString(R.string.App_Name))
                    val address = arrayOf(it.getString(R.string.App_EmailName))
                    // With no current user, the string templates write "null" for both the id and
                    // the country.
                    val content = it.getString(R.string.App_Email_Content,
                        "User:${UserSession.getCurrentUser()?.id} ${Build.BRAND}_${Build.MODEL} Android ${Build.VERSION.RELEASE} ${CityLocator.getLocationInfo()} ${UserSession.getCurrentUser()?.lastCountry}")
                    intent.putExtra(Intent.EXTRA_EMAIL, address)
                    intent.putExtra(Intent.EXTRA_TEXT, content)
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    
                    // A null result means no installed app handles the mail intent.
                    if (intent.resolveActivity(it.packageManager) != null) {
                        it.startActivity(intent)
                        
                    } else {
                        showToastResource(R.string.App_NoUseEmail)
                    }
                    // Reached on both branches, so the dialog closes whether or not mail could be
                    // sent.
                    dismiss()
                }
            }
            
        }
    }
}
