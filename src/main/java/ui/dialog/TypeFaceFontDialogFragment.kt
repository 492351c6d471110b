/*
 * Shows a font-size gear picker that reads the saved gear from MMKV, selects it in the picker, and
 * on each new pick saves the gear back and publishes it as a fragment result. A debounced tap
 * outside the body dismisses the dialog. setupViews waits 100 ms in a coroutine on the activity's
 * lifecycle scope, then reads the gear and sets the selection on the main thread.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.binding.DialogTypeFaceFontBinding
import app.ui.task.IndexSelectListener
import app.util.setOnDebouncedClickListener
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TypeFaceFontDialogFragment : BaseDialogFragment<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        return DialogTypeFaceFontBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun setupListeners() {
        (binding as? DialogTypeFaceFontBinding)?.let {
            it.bodyOutside.setOnDebouncedClickListener {
                dismiss()
            }
        }
    }

    override fun setupViews() {
        (binding as? DialogTypeFaceFontBinding)?.let {
            // Last gear picked in this dialog; -1 until the user picks one
            var fontGear = -1
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main) {
                    // Falls back to gear 2 when the key is absent or MMKV throws.
                    var savedGear = 2
                    try {
                        savedGear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    it.typeFaceView.setFontSelection(savedGear, object : IndexSelectListener {
                        override fun onIndexSelected(index: Int) {
                            // fontGear starts at -1, so the first index the picker reports is
                            // always saved and published, even if it equals the stored gear. A
                            // repeat of the last picked index is ignored.
                            if (fontGear != index) {
                                fontGear = index
                                try {
                                    MMKV.defaultMMKV().encode("news_content_font_gear", index)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                val bundle = Bundle()
                                bundle.putInt("type_font_gear", fontGear)
                                setFragmentResult("typeface_font_request_key", bundle)
                            }
                        }
                    })
                }
            }
        }
    }

}
