package com.zaldatix.android.brivobex.ui.settings

import com.zaldatix.android.brivobex.network.rsp.NewsTopCategory

/** The category's name in [lang], else its "default" name, else empty. */
fun NewsTopCategory.getShowNameByLang(lang: String): String =
    names.firstOrNull { it.lang == lang }?.name
        ?: names.firstOrNull { it.lang == "default" }?.name
        ?: ""
