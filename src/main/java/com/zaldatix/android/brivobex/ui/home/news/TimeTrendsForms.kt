package com.zaldatix.android.brivobex.ui.home.news

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FragmentForyouTopTimeTrendsBinding
import app.cards.TimeTrendsLoader
import com.zaldatix.android.brivobex.ui.news.search.SearchActivity

/**
 * Loads the trends for the fragment's current type and binds them (TimeTrendsLoader.loadData), in
 * the form the card's setupListeners calls.
 */
suspend fun loadTrends(fragment: ForyouTopTimeTrendsFragment) = TimeTrendsLoader(fragment).loadData()

/**
 * The binding built from the views the card looks up as TextView. They are inflated through the
 * activity's AppCompat inflater, so each is an AppCompatTextView, as the binding holds them.
 */
fun FragmentForyouTopTimeTrendsBinding(
    root: LinearLayoutCompat,
    item1: ConstraintLayout,
    item2: ConstraintLayout,
    item3: ConstraintLayout,
    llMore: LinearLayout,
    tvDes1: TextView,
    tvDes2: TextView,
    tvDes3: TextView,
    tvTitle1: TextView,
    tvTitle2: TextView,
    tvTitle3: TextView,
    vLoading1: View,
    vLoading2: View,
    vLoading3: View
): FragmentForyouTopTimeTrendsBinding = FragmentForyouTopTimeTrendsBinding(
    root, item1, item2, item3, llMore,
    tvDes1 as AppCompatTextView, tvDes2 as AppCompatTextView, tvDes3 as AppCompatTextView,
    tvTitle1 as AppCompatTextView, tvTitle2 as AppCompatTextView, tvTitle3 as AppCompatTextView,
    vLoading1, vLoading2, vLoading3
)

/** Opens the search screen from the given entry point with the keyword filled in (start). */
fun SearchActivity.Companion.launch(
    activity: Activity,
    from: Int,
    defaultSearchKey: String
) = start(activity, from, defaultSearchKey)
