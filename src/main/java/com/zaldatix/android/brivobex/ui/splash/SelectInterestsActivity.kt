/*
 * Shows a grid of categories the user can pick and saves the choice before moving on. Tapping a
 * tile adds or removes its category in a shared set and redraws that tile, and the confirm button
 * is enabled only while the set is non-empty. Confirm reports the picked names and submits them,
 * while close submits an empty list. Submitting turns each category into a NewsCategory, passes
 * the list to syncCategories and saves the ids through the view model. Its saveResult then either
 * opens the next screen once or shows a failure toast.
 */
package com.zaldatix.android.brivobex.ui.splash

import adhelper.AdHelper
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.CategoryName
import com.zaldatix.android.brivobex.network.rsp.CountryCategoryLocal
import com.zaldatix.android.brivobex.network.rsp.NewsCategory
import com.zaldatix.android.brivobex.ui.MainActivity
import app.binding.ActivitySelectInterestsBinding
import app.binding.ItemSelectInterestBinding
import app.ui.task.GridSpacingDecoration
import app.util.UpEventHelper
import app.util.dpToPx
import app.util.setOnDebouncedClickListener
import helpers.setDefaultPrivacyTermsText
import app.util.showToast
import kotlinx.coroutines.launch
import app.settings.HomeTab
import app.settings.InterestsViewModel
import app.settings.syncCategories
import java.util.HashSet

class SelectInterestsActivity : BaseActivity<ActivitySelectInterestsBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set on the first call to openMainActivity, so later true saveResult values do not start the
     * next screen or call finish again.
     */
    private var navigated = false
    private val viewModel: InterestsViewModel by viewModels()

    /**
     * Read when tiles are bound and changed by tile clicks, so membership follows
     * CountryCategoryLocal equality. As a HashSet it keeps no order, so neither the reported names
     * nor the submitted list follow the order of taps.
     */
    private val selectedCategories = HashSet<CountryCategoryLocal>()

    inner class InterestsAdapter(
        private val categories: List<CountryCategoryLocal>
    ) :
        RecyclerView.Adapter<InterestsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestsViewHolder {
            return InterestsViewHolder(
                ItemSelectInterestBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun onBindViewHolder(holder: InterestsViewHolder, position: Int) {
            val category = categories[position]
            // The click handler passes this stored position to notifyItemChanged, so it must be
            // refreshed on every bind when holders are reused.
            holder.itemPosition = position
            holder.category = category
            holder.binding.ivIcon.setImageResource(category.getIconResId())
            holder.binding.tvName.text = category.getShowName()

            // The background shows whether the category is in the set, so the notifyItemChanged
            // call after a toggle runs this again to redraw the tile.
            if (selectedCategories.contains(category)) {
                holder.binding.llContent.setBackgroundResource(R.drawable.bg_radius10_c5_c57)
            } else {
                holder.binding.llContent.setBackgroundResource(R.drawable.bg_radius10_c3_c1)
            }
        }
    }

    inner class InterestsViewHolder(val binding: ItemSelectInterestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var category: CountryCategoryLocal? = null
        var itemPosition = 0

        init {
            val root = binding.root

            // Toggles the selection of the bound category
            root.setOnDebouncedClickListener {
                // The local copy lets the mutable nullable property be smart-cast. A click before
                // the first bind finds null and does nothing.
                val category = category
                if (category != null) {
                    val categoryPosition = itemPosition
                    if (selectedCategories.contains(category)) {
                        selectedCategories.remove(category)
                    } else {
                        selectedCategories.add(category)
                    }
                    (this@SelectInterestsActivity.binding.rvList.adapter as InterestsAdapter)
                        .notifyItemChanged(categoryPosition)

                    // After each toggle the confirm button is enabled only when at least one
                    // category is selected. For example, removing the last one disables it.
                    if (selectedCategories.isNotEmpty()) {
                        this@SelectInterestsActivity.binding.llConfirm.isEnabled = true
                    } else {
                        this@SelectInterestsActivity.binding.llConfirm.isEnabled = false
                    }
                }
            }

        }
    }

    fun openMainActivity() {
        if (!navigated) {
            navigated = true
            // In the first-run guide the location step follows; otherwise the main screen opens.
            val fromGuide = intent?.getSerializableExtra("key_start_from") == HomeTab.GUIDE
            val next = if (fromGuide) NewGuideLocationActivity::class.java else MainActivity::class.java
            val intent = Intent(this, next)
            // Copies the extras and action of the intent that opened this screen, so the next
            // screen receives the same launch data, including "key_start_from".
            getIntent()?.let { current ->
                current.extras?.let { extras ->
                    intent.putExtras(extras)
                }
                current.action?.let { action ->
                    intent.action = action
                }
            }
            startActivity(intent)
            // Finishing removes this screen, so back from the next screen does not return here.
            finish()
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * Copies each name into a new CategoryName list and keeps id, top id and order number. An
     * empty input gives an empty list to syncCategories and an empty id list to savePreferences,
     * which is the skip path. The outcome arrives later through viewModel.saveResult.
     */
    fun submitCategories(categories: List<CountryCategoryLocal>) {
        val newCategories = categories.map { category ->
            NewsCategory(
                category.categoryId,
                category.categoryTopId,
                ArrayList(category.names.map { name ->
                    CategoryName(
                        name.lang,
                        name.name
                    )
                }),
                category.orderNum
            )
        }
        syncCategories(newCategories, emptyList())
        viewModel.savePreferences(categories.map { it.categoryId })
    }

    override fun init() {
        UpEventHelper.reportSimpleEvent("Select_Interests_Show")

        lifecycleScope.launch {
            loadInterests()
        }

        // The 14dp spacing is converted to pixels for the device density before it is given to the
        // decoration.
        binding
            .rvList
            .addItemDecoration(
                GridSpacingDecoration(
                    3,
                    14.dpToPx.toInt()
                )
            )

        binding.privacyService.setDefaultPrivacyTermsText(this)

        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))

        // The set is still empty when the screen is first set up, so the confirm button starts
        // disabled.
        if (selectedCategories.isNotEmpty()) {
            binding.llConfirm.isEnabled = true
        } else {
            binding.llConfirm.isEnabled = false
        }
    }

    override fun createBinding(root: ViewGroup?) =
        ActivitySelectInterestsBinding.inflate(layoutInflater, root, false)

    override fun shouldShowToolbar() = false

    override fun onResume() {
        super.onResume()

    }

    override fun onViewsReady() {
        binding.actionClose.setOnDebouncedClickListener {
            submitCategories(listOf())
            UpEventHelper.reportSimpleEvent("Select_Interests_Skip_Click")
        }
        binding.llConfirm
            .setOnDebouncedClickListener {
                // Joins the default names with commas and no leading comma. For example, picks A
                // then B give "A,B" or "B,A", following the set's iteration order.
                val categories = StringBuffer()
                selectedCategories.forEachIndexed { index, category ->
                    if (index == 0) {
                        categories.append(category.getDefName())
                    } else {
                        categories.append(",").append(category.getDefName())
                    }
                }
                UpEventHelper.reportEventWithValue(
                    "Select_Interests_Click", "Interests", categories.toString()
                )
                submitCategories(selectedCategories.toList())
            }

        // A null value is ignored. True moves on to the next screen, and false shows a toast and
        // stays here so the user can submit again.
        viewModel.saveResult.observe(this) {
            it?.let { result ->
                if (result) {
                    if (!AdHelper.isAdDisabled()) {
                        openMainActivity()
                    } else {
                        openMainActivity()
                    }
                } else {
                    showToast(getString(R.string.App_Preference_Failed_Content))
                }
            }
        }

        lifecycleScope.launch {
            this@SelectInterestsActivity.loadInterests()
        }
    }
}
