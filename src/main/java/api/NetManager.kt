package api

import app.net.errors.RetryStateHolder

/** The app's shared server client; `with(NetManager)` opens its companion's request forms. */
typealias NetManager = RetryStateHolder
