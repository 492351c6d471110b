package app.holders

import yd.a_2

/**
 * A distinct subclass, so this holder is a type separate from other String holders.
 */
class StringHolderTwo : a_2<String>()
