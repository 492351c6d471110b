package ui.dialog

import app.ui.task.NoNetworkView
import ui.home.local.NorLocalFragment

/** The local page's no-network view, for the shared click handler. */
internal val NorLocalFragment.networkErrorView: NoNetworkView?
    get() = noNetworkView

/** Set when the user leaves for the system's wireless settings: the next network change reloads the page. */
internal var NorLocalFragment.wirelessSettingsOpened: Boolean
    get() = waitingNetwork
    set(value) {
        waitingNetwork = value
    }
