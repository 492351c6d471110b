package app.talmeren

import com.zaldatix.android.brivobex.ui.maps.EventNewsListFragment

/** The category the event list was opened for (its "KEY_CATEGORY" argument), as the fragment reads it. */
fun EventNewsListFragment.getCategory(): String = arguments?.getString("KEY_CATEGORY") ?: ""
