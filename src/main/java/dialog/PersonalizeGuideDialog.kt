package dialog

import androidx.fragment.app.FragmentManager
import com.tencent.mmkv.MMKV

/**
 * The interests prompt offered once to users who have not chosen interests; showing it records
 * that it was offered.
 */
class PersonalizeGuideDialog : SelectInterestDialog() {

    override fun showDialog(fragmentManager: FragmentManager) {
        try {
            MMKV.defaultMMKV().encode(KEY_SHOWN, true)
        } catch (e: Exception) {
            e.toString()
        }
        super.showDialog(fragmentManager)
    }

    companion object {
        private const val KEY_SHOWN = "has_show_personalize_guide_dialog"

        fun hasShown(): Boolean = try {
            MMKV.defaultMMKV().decodeBool(KEY_SHOWN, false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        fun newInstance(): PersonalizeGuideDialog = PersonalizeGuideDialog().apply { setType(TYPE_GUIDE) }
    }
}
