/*
 * Event that carries a list of strings together with a single isFollow flag.
 */
package com.zaldatix.android.brivobex.core.eventbus

class FollowTagEvent(val strList: List<String>,val  isFollow: Boolean) {
}
