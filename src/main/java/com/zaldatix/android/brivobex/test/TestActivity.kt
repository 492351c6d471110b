/*
 * An activity that inflates the activity_test layout from the onCreate overload taking a
 * PersistableBundle; its onResume only calls the superclass.
 */
package com.zaldatix.android.brivobex.test

import android.os.Bundle
import android.os.PersistableBundle

import androidx.fragment.app.FragmentActivity

import com.zaldatix.android.brivobex.R

class TestActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(R.layout.activity_test)

    }

    override fun onResume() {
        super.onResume()


    }

}
