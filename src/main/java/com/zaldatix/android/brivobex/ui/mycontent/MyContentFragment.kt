/*
 * Holds two child fragments for the same user id in one container and switches between them with a
 * toggle group. setupViews adds both to R.id.fly and shows userContentFragment first, with
 * commentFragment hidden. setupListeners passes this fragment to a ToggleListener on the toggle
 * group.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import content.ToggleListener
import app.binding.MyContentCommentBinding
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.mycontent.MyContentFragment2
import com.zaldatix.android.brivobex.ui.mycontent.MyContentFragment3

class MyContentFragment : BaseFragment<ViewBinding>() {

    companion object {
        fun newsInstance(userId: Long) = MyContentFragment().apply {
            arguments = Bundle().apply {
                putLong("EX_KEY_USER_ID", userId)
            }
        }
    }

    /**
     * Reads the key that newsInstance writes, and falls back to 0 when there are no arguments.
     */
    private val userId: Long by lazy {
        arguments?.getLong("EX_KEY_USER_ID") ?: 0L
    }

    /**
     * Created once, so the transaction and any outside caller share the same instance.
     */
    val userContentFragment: MyContentFragment2 by lazy {
        MyContentFragment2.newsInstance(userId)
    }


    val commentFragment: MyContentFragment3 by lazy {
        MyContentFragment3.newsInstance(userId)
    }

    override fun setupListeners() {
        (binding as MyContentCommentBinding?)?.run {
            toggleGroup?.addOnButtonCheckedListener(ToggleListener(this@MyContentFragment))
        }
    }
    
    override fun createBinding(): ViewBinding {
        return MyContentCommentBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Both children sit in the same container with only one visible. commitAllowingStateLoss
        // lets the commit go through even after state has been saved.
        childFragmentManager.beginTransaction()
            .add(R.id.fly, commentFragment)
            .add(R.id.fly, userContentFragment)
            .hide(commentFragment)
            .show(userContentFragment)
            .commitAllowingStateLoss()
    }
}
