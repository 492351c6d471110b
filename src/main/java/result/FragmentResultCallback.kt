package result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaldatix.android.brivobex.ui.news.detail.BaseNewsContentFragment

/**
 * Back from the original-article page (kind 8) of a news detail: the bottom recommend tip may show
 * once more.
 */
class FragmentResultCallback(
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.bottomTipShown = false
    }
}
