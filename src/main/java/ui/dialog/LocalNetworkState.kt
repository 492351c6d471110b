package ui.dialog

import ui.home.local.NorLocalFragment

/** Set when the user leaves for the system's wireless settings: the next network change reloads the page. */
internal var NorLocalFragment.wirelessSettingsOpened: Boolean
    get() = waitingNetwork
    set(value) {
        waitingNetwork = value
    }
