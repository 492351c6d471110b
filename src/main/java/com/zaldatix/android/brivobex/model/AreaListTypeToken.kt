package com.zaldatix.android.brivobex.model

import com.zaldatix.android.brivobex.network.rsp.AreaKeyWord

import yd.a_2

/**
 * Subclass fixes the type argument List<AreaKeyWord> in a named class.
 */
class AreaListTypeToken : a_2<List<AreaKeyWord>>()
