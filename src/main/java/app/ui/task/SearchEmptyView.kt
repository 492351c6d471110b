/*
 * Empty search state with a keyword box and a submit action, layered over a parent. init inflates
 * and binds the layout, adds a text watcher that updates the clear icon and submit button, and
 * sets click listeners on submit and the clean area. attachWithSubmitListener places the view and
 * stores the submit listener.
 */
package app.ui.task

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SearchEmptyBinding
import app.debug.MockLocationClickListener
import app.selnetix.ViewClickListener
import com.zaldatix.android.brivobex.R

class SearchEmptyView(context: Context) : ConstraintLayout(context, null, 0) {

    lateinit var binding: SearchEmptyBinding
    /**
     * Stays null until attachWithSubmitListener sets it.
     */
    var submitListener: SubmitRecommendListener? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_common_search_empty, this, false)
        addView(view)

        binding = SearchEmptyBinding.bind(view)
        binding.etKey.addTextChangedListener(SearchTextWatcher(this))
        binding.actionSubmit.setOnClickListener(ViewClickListener(this, 1))
        binding.layoutClean.setOnClickListener(MockLocationClickListener(this, 1))
    }

    fun attachWithSubmitListener(parent: ViewGroup?, submitRecommendListener: SubmitRecommendListener) {
        parent?.addView(this, 0, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        this.submitListener = submitRecommendListener
        bringToFront()
    }

    fun setDefaultInput(searchKey: String) {
        // Setting the text fires SearchTextWatcher, so a non-empty key also shows the clear icon
        // and enables submit.
        binding.etKey.setText(searchKey)
    }
}
