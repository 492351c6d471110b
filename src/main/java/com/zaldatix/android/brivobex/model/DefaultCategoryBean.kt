/*
 * Default category entry with a name, an icon, an id and an ordering weight.
 */
package com.zaldatix.android.brivobex.model

data class DefaultCategoryBean(
    val name: String,
    val iconRes: Int,
    val categoryId: Int,
    val orderWeight: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var check = false
}
