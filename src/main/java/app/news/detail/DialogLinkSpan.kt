/*
 * Clickable text span that, when tapped, opens a new ContactUsDialog on the host fragment's child
 * fragment manager.
 */
package app.news.detail

import app.news.detail.NewsContentWebFragment as HostFragment
import android.text.style.ClickableSpan
import android.view.View
import ui.dialog.ContactUsDialog

class DialogLinkSpan(private val hostFragment: HostFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val contactUsDialog = ContactUsDialog()
        contactUsDialog.showDialog(hostFragment.childFragmentManager)
    }
}
