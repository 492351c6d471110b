package election

import app.home.NewsFragment
import app.search.SearchNewsFragment

/**
 * The static members that CallbackObserver and SelectorObserver touch on their host fragments
 * before forwarding a value; like the other hosts' DEFAULT_CODE, the value is 0.
 */
val NewsFragment.Companion.CODE: Int
    get() = 0

val SearchNewsFragment.Companion.CODE: Int
    get() = 0
