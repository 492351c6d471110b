package com.zaldatix.android.brivobex.model

import yd.a_2

/**
 * Subclass fixes the type argument ElectionPostContent in a named class.
 */
class ElectionContentTypeToken : a_2<ElectionPostContent>()
