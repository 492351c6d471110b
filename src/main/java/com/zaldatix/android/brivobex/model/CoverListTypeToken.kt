package com.zaldatix.android.brivobex.model

import yd.a_2

/**
 * Subclass fixes the type argument List<String> in a named class.
 */
class CoverListTypeToken : a_2<List<String>>()
