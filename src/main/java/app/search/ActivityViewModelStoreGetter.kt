/*
 * Returns the host activity's ViewModelStore when invoked; requireActivity throws if the fragment
 * is detached.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}

}
