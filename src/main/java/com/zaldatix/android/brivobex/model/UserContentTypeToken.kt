package com.zaldatix.android.brivobex.model

import yd.a_2

/**
 * Subclass fixes the type argument PostContent in a named class.
 */
class UserContentTypeToken : a_2<PostContent>()
