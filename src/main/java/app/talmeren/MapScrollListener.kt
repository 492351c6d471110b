/*
 * Hides the SafetyMapActivity's soft keyboard when the user starts dragging the list. Idle and
 * settling states, and the scroll deltas themselves, are ignored.
 */
package app.talmeren

import androidx.recyclerview.widget.RecyclerView
import app.util.NewsUiUtils
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity

class MapScrollListener(private val activity: SafetyMapActivity) : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Any exception thrown while hiding is caught and printed, so it does not
                    // escape the scroll callback.
                    kotlin.runCatching {
                        NewsUiUtils.hideKeyboard(activity)
                    }.onFailure { it.printStackTrace() }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

        }
