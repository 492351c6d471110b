/*
 * Handles a click according to the id passed at construction. Id 0 treats target as a
 * SafetyMapActivity and clears or closes its search box. Any other id treats target as a
 * TopNewsFragment and opens HotNewsActivity. Target is cast without a check, so the id must match
 * the type passed.
 */
package app.talmeren

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.binding.SearchPanelBinding
import app.util.UpEventHelper
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.news.hot.HotNewsActivity
import news.top.TopNewsFragment

class ClickListener(private val target: Any, private val id: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (id) {
                0 -> {
                    val activity = target as SafetyMapActivity
                    val binding = activity.binding as SearchPanelBinding
                    val inputText = binding.inputCityKey.text

                    // Clicking a box that holds text only empties it. Clicking a box that is
                    // already empty drops focus, hides the soft keyboard and makes the search
                    // panel INVISIBLE, which keeps its layout space.
                    if (inputText.isNullOrEmpty()) {
                        binding.inputCityKey.clearFocus()
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.inputCityKey.windowToken, 0)
                        binding.llSearch.visibility = View.INVISIBLE
                    } else {
                        binding.inputCityKey.text = null
                    }
                }
                else -> {
                    val fragment = target as TopNewsFragment
                    // The analytics event is sent only for this source, but the launch below runs
                    // for every source and passes from along unchanged.
                    if (fragment.from == "home_follow_empty") {
                        UpEventHelper.reportSimpleEvent("Following_Topnews_ShowMore_Click")
                    }
                    HotNewsActivity.launch(fragment.requireActivity(), fragment.from)
                }
            }
        }
    }
