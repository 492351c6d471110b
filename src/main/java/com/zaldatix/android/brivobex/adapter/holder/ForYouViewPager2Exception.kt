/*
 * Unchecked exception that holds only a message and passes it straight to RuntimeException.
 */
package com.zaldatix.android.brivobex.adapter.holder

class ForYouViewPager2Exception(message:String) : RuntimeException(message) {
}
