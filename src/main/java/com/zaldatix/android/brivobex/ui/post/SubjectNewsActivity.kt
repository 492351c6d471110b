/*
 * Shows the news of one subject. start puts the subject id and name into the intent. init reads
 * them back, titles the toolbar with the name, hides the right menu and adds a subject fragment
 * for that id. Both sides use the same extra keys, so they must change together.
 */
package com.zaldatix.android.brivobex.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.SubjectNewsBinding
import app.selnetix.BaseActivity
import com.zaldatix.android.brivobex.R

class SubjectNewsActivity : BaseActivity<ViewBinding>() {

    companion object {

        fun start(context: Context, subjectId: Long, subjectName: String) {
            val intent = Intent(context, SubjectNewsActivity::class.java)
            // Starting from a non-activity context, such as an application context, needs the
            // new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key_subject_id", subjectId)
            intent.putExtra("key_subject_name", subjectName)
            context.startActivity(intent)
        }
    }

    override fun init() {
        val subjectId = intent.getLongExtra("key_subject_id", -1L)
        // -1 marks a missing id, so the screen closes instead of adding a fragment with no
        // subject.
        if (subjectId == -1L) {
            finish()
            return
        }

        setToolbarTitle(intent.getStringExtra("key_subject_name") ?: "")

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        try {
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // has been saved.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.main_content, SubjectFragment().apply {
                    arguments = Bundle().apply {
                        putLong("key_subject_id", subjectId)
                    }
                }, SubjectFragment::class.java.name)
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onViewsReady() {

    }

    override fun createBinding(root: ViewGroup?): ViewBinding {
        return SubjectNewsBinding
            .inflate(layoutInflater, root, false)
    }
}
