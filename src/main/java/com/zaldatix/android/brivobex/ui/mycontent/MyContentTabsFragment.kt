/*
 * Holds two child fragments for the same user id, a comment fragment and MyContentListFragment, in
 * a single container. A toggle group switches between them through MyContentToggleListener, which
 * is given this fragment. Both fragments are added together at start, with the list shown and the
 * comment fragment hidden. The public lazy fields point to those same instances.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.binding.MyContentCommentBinding
import com.zaldatix.android.brivobex.R
import newscontent.MyContentToggleListener

class MyContentTabsFragment : MyContentPlainFragment() {
    
    companion object {
        const val EX_KEY_USER_ID = "EX_KEY_USER_ID"
        
        fun newInstance(userId: Long): MyContentTabsFragment {
            val fragment = MyContentTabsFragment()
            val bundle = Bundle()
            bundle.putLong(EX_KEY_USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * A missing bundle gives user id 0, and that 0 is passed on to both child fragments.
     */
    private val userId: Long by lazy {
        arguments?.getLong(EX_KEY_USER_ID) ?: 0
    }

    /**
     * Lazy, so each child is built only once, and the instance reached through these fields is the
     * one added to the container.
     */
    val otherFragment by lazy { MyContentCommentFragment.newInstance(userId) }
    val listFragment by lazy { MyContentListFragment.newInstance(userId) }


    override fun createBinding(): ViewBinding {
        return MyContentCommentBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding<MyContentCommentBinding>()?.toggleGroup?.addOnButtonCheckedListener(MyContentToggleListener(this))
    }

    override fun initViews() {
        // Both children are added to R.id.fly and switched with hide and show rather than
        // replaced, so each keeps its views and loaded data while the other is visible.
        childFragmentManager.beginTransaction()
            .add(
                R.id.fly,
                otherFragment
            )
            .add(
                R.id.fly,
                listFragment
            )
            .hide(otherFragment)
            .show(listFragment)
            .commitAllowingStateLoss()
    }
}
