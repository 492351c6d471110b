/*
 * Settings for continuing through news, with mutable ids that start at zero.
 */
package com.zaldatix.android.brivobex.model

data class ContinueNewsParameter(
    val newsSaveType: String,
    val conditionType: String,
    var fromNewsId: Long = 0L,
    var currentNewsId: Long = 0L,
    val isFromPush: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var cityName: String = ""

    /**
     * True only for the post and election-discussion condition types.
     */
    fun isPostDiscuss(): Boolean {
        return conditionType == CONTINUE_NEWS_CONDITION_TYPE_POST || conditionType == CONTINUE_NEWS_CONDITION_TYPE_ELECTION_DISCUSS
    }
}
