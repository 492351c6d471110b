package app.holders

import com.google.gson.reflect.TypeToken as a_2

/**
 * A distinct subclass, so this holder is a type separate from other String holders.
 */
class StringHolderOne : a_2<String>()
