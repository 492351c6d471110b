/*
 * Base for fragments built on a ViewBinding: onCreateView makes the binding through createBinding
 * and returns its root, onViewCreated then calls setupViews and setupListeners in that order, and
 * onDestroyView drops the binding.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: T? = null

    var isReady: Boolean = false

    abstract fun createBinding(): T
    abstract fun setupViews()
    abstract fun setupListeners()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }
}
