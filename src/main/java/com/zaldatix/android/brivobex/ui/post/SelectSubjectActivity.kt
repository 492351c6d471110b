package com.zaldatix.android.brivobex.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchPanelBinding2
import app.post.HotTagPagingSourceFactory
import app.post.PostViewModel
import app.post.SelectSubjectKeyListener
import app.post.TagSearchPagingSourceFactory
import app.util.showToast
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.SubjectResp
import json.GsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Picks the subjects (up to 9) of a post: hot subjects are listed, a keyword typed and confirmed
 * with Enter searches all subjects, and a tap selects or drops one. Back returns the selection.
 */
class SelectSubjectActivity : AppCompatActivity() {

    lateinit var binding: SearchPanelBinding2
    private val viewModel by viewModels<PostViewModel>()
    private val selected = ArrayList<SubjectResp>()
    private val hotAdapter = SubjectListAdapter()
    private val searchAdapter = SubjectListAdapter()
    private val selectedAdapter = SelectedAdapter()
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(this)
        setContentView(binding.root)

        intent.getStringExtra(KEY_SUBJECTS)?.let { selected.addAll(fromJson(it)) }

        binding.suggestionList.layoutManager = LinearLayoutManager(this)
        binding.suggestionList.adapter = hotAdapter
        binding.historyList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.historyList.adapter = selectedAdapter
        updateSelected()

        binding.searchInput.setOnKeyListener(SelectSubjectKeyListener(binding, this))
        binding.clearButton.setOnClickListener {
            binding.searchInput.setText("")
            searchJob?.cancel()
            binding.suggestionList.adapter = hotAdapter
        }
        binding.backButton.setOnClickListener { finishWithResult() }

        lifecycleScope.launch {
            Pager(PagingConfig(pageSize = 20), pagingSourceFactory = HotTagPagingSourceFactory(viewModel))
                .flow.collectLatest { hotAdapter.submitData(it) }
        }
    }

    /**
     * Lists the subjects matching the keyword in place of the hot subjects.
     */
    fun startSearchTag(keyword: String) {
        binding.suggestionList.adapter = searchAdapter
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            Pager(PagingConfig(pageSize = 20), pagingSourceFactory = TagSearchPagingSourceFactory(keyword))
                .flow.collectLatest { searchAdapter.submitData(it) }
        }
    }

    @Deprecated("Back returns the current selection")
    override fun onBackPressed() {
        finishWithResult()
    }

    private fun toggle(subject: SubjectResp) {
        if (selected.contains(subject)) {
            selected.remove(subject)
        } else if (selected.size < MAX_SUBJECTS) {
            selected.add(0, subject)
        } else {
            showToast(R.string.App_Toast1)
        }
        updateSelected()
    }

    private fun updateSelected() {
        binding.hintText.text = "${selected.size}/$MAX_SUBJECTS"
        binding.historyList.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
        selectedAdapter.notifyDataSetChanged()
        hotAdapter.notifyDataSetChanged()
        searchAdapter.notifyDataSetChanged()
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_SUBJECTS, toJson(selected)))
        finish()
    }

    private fun subjectRow(context: Context): TextView = TextView(context).apply {
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        textSize = 15f
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private inner class SubjectListAdapter :
        PagingDataAdapter<SubjectResp, RowHolder>(SUBJECT_DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(subjectRow(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val subject = getItem(position) ?: return
            holder.text.text = "# ${subject.subjectName}"
            // Selected subjects are shown in bold.
            holder.text.setTypeface(null, if (selected.contains(subject)) Typeface.BOLD else Typeface.NORMAL)
            holder.text.setOnClickListener { toggle(subject) }
        }
    }

    private inner class SelectedAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(subjectRow(parent.context))

        override fun getItemCount() = selected.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val subject = selected[position]
            holder.text.text = "# ${subject.subjectName}  ×"
            holder.text.setOnClickListener { toggle(subject) }
        }
    }

    /**
     * Input: the subjects selected so far. Output: the whole new selection, or null when the
     * screen was left without a result.
     */
    class SelectSubjectContract : ActivityResultContract<List<SubjectResp>, List<SubjectResp>?>() {
        override fun createIntent(context: Context, input: List<SubjectResp>): Intent =
            Intent(context, SelectSubjectActivity::class.java).putExtra(KEY_SUBJECTS, toJson(input))

        override fun parseResult(resultCode: Int, intent: Intent?): List<SubjectResp>? {
            if (resultCode != Activity.RESULT_OK) return null
            return intent?.getStringExtra(KEY_SUBJECTS)?.let { fromJson(it) }
        }
    }

    companion object {
        private const val KEY_SUBJECTS = "key_subjects"
        private const val MAX_SUBJECTS = 9

        private val SUBJECT_DIFF = object : DiffUtil.ItemCallback<SubjectResp>() {
            override fun areItemsTheSame(oldItem: SubjectResp, newItem: SubjectResp) =
                oldItem.subjectId == newItem.subjectId

            override fun areContentsTheSame(oldItem: SubjectResp, newItem: SubjectResp) =
                oldItem.subjectName == newItem.subjectName
        }

        private fun toJson(list: List<SubjectResp>): String = GsonProvider.getGson().toJson(list)

        private fun fromJson(json: String): List<SubjectResp> =
            GsonProvider.getGson().fromJson(json, object : TypeToken<List<SubjectResp>>() {}.type)
                ?: emptyList()

        /**
         * The search panel: a row with back, the keyword input and clear, the selection count,
         * the selected subjects and the subject list.
         */
        private fun createBinding(context: Context): SearchPanelBinding2 {
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val bar = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val back = AppCompatImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_revert)
                contentDescription = "back"
            }
            val input = EditText(context).apply {
                isSingleLine = true
                inputType = InputType.TYPE_CLASS_TEXT
                imeOptions = EditorInfo.IME_ACTION_SEARCH
            }
            val clear = AppCompatImageView(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                contentDescription = "clear"
            }
            bar.addView(back)
            bar.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            bar.addView(clear)
            val hint = AppCompatTextView(context)
            val selectedList = RecyclerView(context)
            val list = RecyclerView(context)
            val emptyLayout = LinearLayout(context).apply { visibility = View.GONE }
            val emptyText = TextView(context)
            emptyLayout.addView(emptyText)
            root.addView(bar)
            root.addView(hint)
            root.addView(selectedList)
            root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            root.addView(emptyLayout)
            return SearchPanelBinding2(root, input, clear, back, list, selectedList, emptyLayout, emptyText, hint)
        }
    }
}
