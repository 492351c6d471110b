/*
 * Builds the discovery screen: a category list in rvCategory beside a container that holds one
 * DiscoveryCategoryFragment for the selected category. setupViews loads categories on the view
 * model's scope, then observes the result. For each non-empty list it sorts the entries, labels
 * the default entries and installs the adapter. It then selects the first entry. Clicking a row
 * updates the adapter's selection and refreshes the nearby rows, records selectedCategory and
 * calls showCategoryFragment, which swaps the child fragment.
 */
package discovery

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.binding.FragmentDiscoveryBinding
import app.city.DiscoveryCategoryAdapter
import app.language.LocaleManager
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.CategoryName
import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiscoveryFragment : BaseFragment<ViewBinding>() {

    companion object {
        /**
         * The id of the extra entry that DiscoveryViewModel puts at the front of the list. It is
         * also the fallback when nothing is selected.
         */
        const val DEFAULT_CATEGORY_ID = 0
    }

    val viewModel: DiscoveryViewModel by viewModels()

    /**
     * Stays null until categories arrive, and showCategoryFragment then uses DEFAULT_CATEGORY_ID.
     */
    var selectedCategory: NewsTopCategory? = null
    override fun createBinding(): ViewBinding {
        val inflate = FragmentDiscoveryBinding.inflate(layoutInflater)
        return inflate
    }

    override fun setupViews() {
        context ?: return
        val viewModel = viewModel
        // The request runs on the IO dispatcher. Its result comes back to the main thread through
        // postValue on categories.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.requestCategories()
        }
        viewModel.categories.observe(this) {
            it ?: return@observe
            // An empty list leaves the screen unchanged, with no adapter and no child fragment.
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // Sorted by orderNum, highest first. For example, orderNum values 5, 9 and 2 come out
            // as 9, 5, 2.
            val sortedCategories = it.sortedWith(NewsTopCategoryOrderComparator())
            val topCategories = sortedCategories.filter { newsTopCategory ->
                newsTopCategory.categoryTopId == DEFAULT_CATEGORY_ID
            }

            // Used only for its side effect. Each category with categoryTopId 0 gets a name in the
            // current app language, taken from the App_Recommend string.
            topCategories.map { topCategory ->
                topCategory.names.add(CategoryName(LocaleManager.getCurrentLanguage().code, getString(R.string.App_Recommend)))
            }

            // The binding may already be gone when the value arrives, so the update stops there.
            val binding = binding as FragmentDiscoveryBinding?
            binding ?: return@observe
            //rvCategory
            binding.rvCategory.layoutManager = LinearLayoutManager(requireContext())
            binding.rvCategory.adapter = DiscoveryCategoryAdapter(requireContext(), sortedCategories) { position, category ->
                val adapter = binding.rvCategory.adapter as DiscoveryCategoryAdapter
                // The clicked position is stored as displayMode. The clicked row and the rows just
                // above and below are then refreshed with their own payloads.
                adapter.displayMode = position
                adapter.notifyItemChanged(position, 0)
                if (position - 1 >= 0) {
                    adapter.notifyItemChanged(position - 1, adapter.VIEW_TYPE_UNCHECKED)
                }
                if (position + 1 <= adapter.category.size - 1) {
                    adapter.notifyItemChanged(position + 1, adapter.VIEW_TYPE_CHECKED)
                }
                //之前选中的check false
                if (adapter.selectedIndex - 1 >= 0 && adapter.selectedIndex - 1 != position + 1 && adapter.selectedIndex - 1 != position) {
                    // Rows around the old selection get PAYLOAD_CHECK_STATE only if they were not
                    // refreshed above. With position 4 and selectedIndex 2, row 1 and row 2 are
                    // refreshed, and row 3 is skipped because it was already refreshed as position
                    // - 1.
                    adapter.notifyItemChanged(adapter.selectedIndex - 1, adapter.PAYLOAD_CHECK_STATE)
                }
                if (adapter.selectedIndex + 1 <= adapter.category.size - 1 && adapter.selectedIndex + 1 != position - 1 && adapter.selectedIndex + 1 != position) {
                    adapter.notifyItemChanged(adapter.selectedIndex + 1, adapter.PAYLOAD_CHECK_STATE)
                }
                if (adapter.selectedIndex != position && adapter.selectedIndex != position + 1 && adapter.selectedIndex != position - 1) {
                    adapter.notifyItemChanged(adapter.selectedIndex, adapter.PAYLOAD_CHECK_STATE)
                }
                // Must come after the checks above, because they read the previous index.
                adapter.selectedIndex = position
                selectedCategory = category
                showCategoryFragment()

            }
            // Always true at this point because of the empty check above, so the first sorted
            // entry is shown by default.
            if (sortedCategories.isNotEmpty()) {
                selectedCategory = sortedCategories[0]
                showCategoryFragment()
            }
        }

    }

    fun showCategoryFragment() {
        //替换fragment
        try {
            // The tag is the class's toString() with the category id appended, for example "class
            // discovery.DiscoveryCategoryFragment" followed by "0".
            val key = DiscoveryCategoryFragment::class.java.toString() + (selectedCategory?.categoryTopId ?: DEFAULT_CATEGORY_ID)
            val fm = childFragmentManager
            val f = fm.findFragmentByTag(key)
            // Reuses the instance the fragment manager still holds under this tag instead of
            // creating a new one.
            if (f != null) {
                //replace
                fm.beginTransaction()
                    .replace(R.id.fragment_container_view, f)
                    .commitAllowingStateLoss()
            } else {
                val fragment = DiscoveryCategoryFragment()
                val args = Bundle()
                // The key must match the one read in DiscoveryCategoryFragment.setupList.
                args.putInt("arg_category", selectedCategory?.categoryTopId ?: DEFAULT_CATEGORY_ID)
                fragment.arguments = args
                // commitAllowingStateLoss does not throw after the state has been saved. In that
                // case the swap can be lost when the state is restored.
                fm.beginTransaction()
                    .replace(R.id.fragment_container_view, fragment, key)
                    .commitAllowingStateLoss()

            }
        } catch (e: Exception) {
            // Any failure is only logged, and the container keeps whatever fragment it had.
            e.printStackTrace()
        }
    }

    override fun setupListeners() {

    }
}
