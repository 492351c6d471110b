package app.home

import android.view.View

/**
 * Long clicks are never consumed.
 */
internal class FragmentLongClickListener(private val fragment: CitySearchFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // Looked up but not used any further; the click is never consumed.
        val supportFragmentManager = fragment.childFragmentManager
        return false
    }
}
