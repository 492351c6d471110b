package com.zaldatix.android.brivobex.ui.post

import decor.DividerDecoration

/** The space after the list's last item (DividerDecoration.lastItemBottomInset). */
var DividerDecoration.endSpace: Int
    get() = lastItemBottomInset
    set(value) {
        lastItemBottomInset = value
    }
