/*
 * Shows an update prompt that fetches version info through RetryStateHolder in setupViews and
 * collects it on the IO dispatcher. It then fills the version, the change notes and the install
 * button on the main thread. Tapping install sends an empty fragment result under a fixed key, and
 * the next-time button only closes the dialog.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.net.errors.RetryStateHolder
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import app.binding.InfoRowBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstallDialogFragment : BaseDialogFragment<ViewBinding>() {
    /**
     * This is written during collection on the IO dispatcher and read later on the main thread in
     * showVersionInfo. It stays empty when the response or its info is null.
     */
    private var updateContent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme(R.style.DialogThemeStatus)
    }

    override fun createBinding(): ViewBinding {
        return InfoRowBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun setupViews() {
        val request = RetryStateHolder.instance.requestFlow { checkVersion() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Fetch the version info off the main thread, then show it on the main thread.
            withContext(Dispatchers.IO) {
                // version is local to the coroutine and is passed on explicitly, while the content
                // goes through the updateContent field.
                var version = ""
                RetryStateHolder.instance.collectFlow(request) {
                    version = it?.info?.version ?: ""
                    updateContent = it?.info?.content ?: ""
                }
                // This runs only after collectFlow returns, so the views show the last collected
                // values, or empty text if nothing arrived. The install button also gets its
                // handler only at this point.
                withContext(Dispatchers.Main) {
                    showVersionInfo(version)
                }
            }
        }
    }

    private fun showVersionInfo(version: String) {
        (binding as? InfoRowBinding)?.apply {
            updateItems.text = updateContent
            versionName.text = version
            actionInstall.setOnDebouncedClickListener {
                // The empty Bundle means the event alone carries meaning. The dialog is not
                // dismissed here, so closing it is up to whoever receives this key.
                setFragmentResult("install_dialog_request_key", Bundle())
            }
        }
    }

    override fun setupListeners() {
        (binding as? InfoRowBinding)?.apply {
            // This handler does not depend on the fetch, so the user can close the dialog before
            // the version info arrives.
            actionNextTime.setOnDebouncedClickListener {
                dismissDialog()
            }
        }
    }
}
