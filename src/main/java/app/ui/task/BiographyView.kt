/*
 * Inflates the candidate biography layout into itself and shows one block of text; setShowText
 * replaces only the biography text.
 */
package app.ui.task

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldatix.android.brivobex.R
import app.binding.ElectionCandidateBiographyBinding

class BiographyView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {
    /**
     * Assigned in init, so it is set before setShowText can run.
     */
    private lateinit var binding :ElectionCandidateBiographyBinding
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_election_candidate_biography, this, false)
        addView(view)
        binding = ElectionCandidateBiographyBinding.bind(view)
    }

    fun setShowText(content:String) {
        binding.biography.text = content
    }
}
