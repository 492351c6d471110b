package com.zaldatix.android.brivobex.ui.mycontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the content lists of a user's page: the binding is made in onCreateView, by
 * createBinding or inflateBinding (a subclass overrides one of them), and cleared in
 * onDestroyView. Views are set up before the listeners that may refer to them.
 */
abstract class MyContentBaseFragment<T : ViewBinding> : Fragment() {
    var binding: T? = null

    open fun createBinding(): T = inflateBinding()

    open fun inflateBinding(): T =
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    open fun initViews() {}

    open fun initView() {}

    open fun initListeners() {}

    open fun initListener() {}

    /** The binding as the type the caller names, or null while there is no view. */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> binding(): B? = binding as B?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initView()
        initListeners()
        initListener()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

/** The base for fragments that keep their binding as a plain ViewBinding. */
typealias MyContentPlainFragment = MyContentBaseFragment<ViewBinding>
