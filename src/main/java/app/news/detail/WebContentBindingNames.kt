package app.news.detail

import app.binding.FragmentNewsWebContentBinding

/** The article page's scroll container, under the name the web detail's click actions use. */
val FragmentNewsWebContentBinding.nestedContainer
    get() = scrollView
