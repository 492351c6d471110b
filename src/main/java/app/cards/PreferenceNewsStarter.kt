package app.cards

import com.zaldatix.android.brivobex.network.rsp.NewsCategory

/** The tab page of one preferred category (HomeTabPagerAdapter's TabPreference). */
fun PreferenceNewsFragment.Companion.newInstance(category: NewsCategory): PreferenceNewsFragment =
    PreferenceNewsFragment().apply { this.category = category }
