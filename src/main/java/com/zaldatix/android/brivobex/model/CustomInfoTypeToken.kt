package com.zaldatix.android.brivobex.model

import yd.a_2

/**
 * Subclass fixes the type argument CustomInfo in a named class.
 */
class CustomInfoTypeToken : a_2<CustomInfo>()
